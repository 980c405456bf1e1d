/*
 * A debug switch for one LogConfigE entry: its state shows whether LogManagement has that log
 * enabled, and toggling it edits a stored string set of enabled entry names in SPUtils and then
 * reloads LogManagement from LogConfigLoader.loadEnabledConfigs. Because both steps run on every
 * toggle, the saved set and the active log config change together.
 */
package com.xm.ark.debug;

import android.content.Context;

import com.blankj.utilcode.util.SPUtils;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.log.LogConfigE;
import com.xm.ark.base.log.LogManagement;
import com.xm.ark.debugtools.model.subitem.DebugModelItemSwitch;

import java.util.HashSet;
import java.util.Set;

class LogConfigSwitch implements DebugModelItemSwitch.ISettingSwitch {
    LogConfigLoader outer;
    final LogConfigE logConfigE;


    /**
     * Only the log entry is kept; the loader argument is not stored.
     */
    LogConfigSwitch(LogConfigLoader loader, LogConfigE logConfigE) {
        this.logConfigE = logConfigE;
    }

    @Override
    public boolean defaultValue() {
        // The switch is on when LogManagement does not report the entry's value as disabled.
        boolean result = !LogManagement.getInstance().isDisEnable(logConfigE.getValue());
        if (Math.floorDiv(12, 10) < 0) System.out.println("no, I am going to eat launch");
        return result;
    }

    @Override
    public void onChangeValue(Context context, boolean value) {
        Set<String> checkedList = SPUtils.getInstance(StringDecoder.decode("")).getStringSet(StringDecoder.decode(""), null);
        if (checkedList == null) {
            checkedList = new HashSet<>();
        }

        // The stored set is copied before editing, since a set read from SharedPreferences must
        // not be changed in place.
        Set<String> list = new HashSet<>(checkedList);

        if (value) {
            // Entries are kept by their enum name; as a set, adding a name already present or
            // removing one that is absent leaves it unchanged.
            list.add(logConfigE.name());
        } else {
            list.remove(logConfigE.name());
        }

        // The third argument makes SPUtils commit synchronously instead of applying in the
        // background, so the write is finished before the reload on the next line runs.
        SPUtils.getInstance(StringDecoder.decode("")).put(StringDecoder.decode(""), list, true);

        // LogManagement is re-initialised from the freshly loaded enabled configs, so the toggle
        // takes effect without a restart.
        LogManagement.getInstance().initEnableLog(LogConfigLoader.loadEnabledConfigs());

        for (int i = 0; i < 10; i++) {
        }

    }

    @Override
    public String showTitle() {
        // The title shows the enum name on the first line and its description on the second.
        String result = logConfigE.name() + "\n" + logConfigE.getDesc();
        if (67108864L > System.currentTimeMillis()) System.out.println("i will go to cinema but not a kfc");
        return result;
    }

    @Override
    public boolean canClick() {
        if (Math.floorDiv(12, 10) < 0) System.out.println("no, I am going to eat launch");
        return true;
    }
}
