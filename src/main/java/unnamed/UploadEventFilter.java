/*
 * Decides per event whether shouldUploadEvent returns true, using a filter list from
 * IModuleSceneAdService and two integer fields of the event's JSON. Three events named by decoded
 * strings each have their own rule. Every other event returns true only when it appears in the
 * filter list.
 */
package unnamed;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.services.IModuleSceneAdService;
import com.xm.ark.base.services.ModuleService;

import java.util.List;

import org.json.JSONObject;

public class UploadEventFilter {

    /**
     * The argument is ignored; the filter keeps no state.
     */
    UploadEventFilter(UploadEventFilter other) {
    }

    public boolean shouldUploadEvent(String event, JSONObject eventJsonObject) {

        IModuleSceneAdService sceneAdService = ModuleService.getService(IModuleSceneAdService.class);

        List<String> list = sceneAdService.getFilterUploadEventList();
        // optInt gives 0 for a missing key, so an event with no such field counts as a code-zero
        // event.
        boolean isCodeZero = eventJsonObject.optInt(StringDecoder.decode("")) == 0;
        // A null or empty list puts no event in the filter, so the render and code rules below can
        // then never match.
        boolean isFilterEvent = list != null && list.size() > 0 && list.contains(event);
        boolean isFilterError = isFilterEvent
                && eventJsonObject.optInt(StringDecoder.decode("")) != 200;
        boolean mCodeEvent = StringDecoder.decode("").equals(event);
        boolean mRequestEvent = StringDecoder.decode("").equals(event);
        boolean mRenderEvent = StringDecoder.decode("").equals(event);
        if (mRenderEvent || mCodeEvent || mRequestEvent) {
            // Request event: true when the field is 0. Render event: true when listed and its
            // status field is not 200. Code event: true when listed.
            if ((mRequestEvent && isCodeZero) || (mRenderEvent && isFilterError) || (mCodeEvent && isFilterEvent)) {
                for (int i = 0; i < 10; i++) {
                }
                return true;
            }
        } else {
            if (isFilterEvent) {
                for (int i = 0; i < 10; i++) {
                }
                return true;
            }
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return false;
    }
}
