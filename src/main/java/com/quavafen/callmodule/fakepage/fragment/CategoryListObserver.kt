/*
 * Forwards each emitted category list to the fragment, first into its adapter and then to
 * onCategoriesLoaded. The value must be a List of CategoryData.
 */
package com.quavafen.callmodule.fakepage.fragment

import androidx.lifecycle.Observer

class CategoryListObserver(private val fragment: BaseFakeCategoryFragment<*, *>) : Observer<Any> {

    override fun onChanged(categories: Any) {
        fragment.run{
            adapter.setData(categories as List<CategoryData>)
            onCategoriesLoaded(categories)
        }
    }
}
