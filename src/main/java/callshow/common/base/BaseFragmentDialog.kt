package callshow.common.base

import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import androidx.viewbinding.ViewBinding

/**
 * Base of the call-show dialogs: a ViewBinding content on a transparent, full-width window
 * whose padding comes from [getPadding]. [isCanceledOnTouchOutsize] decides whether a tap
 * outside or Back closes it (applied in [notCanceledOnTouchOutsize]).
 */
abstract class BaseFragmentDialog<VB : ViewBinding?> : DialogFragment() {

    private var _binding: VB? = null

    @Suppress("UNCHECKED_CAST")
    protected val binding: VB
        get() = _binding as VB

    abstract fun getBinding(inflater: LayoutInflater, container: ViewGroup?): VB

    abstract fun initView(savedInstanceState: Bundle?)

    abstract fun initData()

    /** Space between the screen edges and the dialog content. */
    open fun getPadding(): Rect = Rect(0, 0, 0, 0)

    open fun isCanceledOnTouchOutsize(): Boolean = true

    /** Applies [isCanceledOnTouchOutsize] to the dialog. */
    open fun notCanceledOnTouchOutsize() {
        dialog?.setCancelable(isCanceledOnTouchOutsize())
        dialog?.setCanceledOnTouchOutside(isCanceledOnTouchOutsize())
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = getBinding(inflater, container)
        return _binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView(savedInstanceState)
        initData()
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.let { window ->
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            val padding = getPadding()
            window.decorView.setPadding(padding.left, padding.top, padding.right, padding.bottom)
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
        }
        notCanceledOnTouchOutsize()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
