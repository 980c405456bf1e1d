/*
 * Collects the string parts of an Intent (package, class name, action, a data URI and one
 * "name=value" extra) through setters that may be called in any order, then builds the Intent in
 * toIntent. clone gives a field-by-field copy, so one configured builder can be copied and varied.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import com.test.rommatch.util.RomChecker;

public class IntentBuilder implements Cloneable {

    private String packageName;
    private String className;
    private String action;
    private String data;
    private String extra;

    public void setAction(String action){
        this.action=action;
    }

    @Override
    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
            // The class implements Cloneable, so super.clone does not throw here in practice; the
            // catch returns the same instance.
            return this;
        }
    }

    public void setPackage(String packageName){
        this.packageName=packageName;
    }

    public void setClassName(String className){
        this.className=className;
    }

    public String getPackageName(){
        return packageName;
    }

    public void setData(String data){
        this.data=data;
    }

    public Intent toIntent(){
        Intent sendIntent=new Intent(action);
        // An explicit component is set only when no action is given; with an action the intent
        // stays implicit but is still limited to packageName below. ComponentName rejects a null
        // package, so packageName must be set whenever className is used this way.
        if(action==null && className!=null){
            String classNameValue=className;
            // On Huawei devices from Android P up, any class name ending in
            // StartupAppControlActivity is replaced by the fixed startup-manager list activity
            // below; other class names pass through unchanged.
            if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.P && RomChecker.isHuawei() &&className.endsWith("StartupAppControlActivity")){
                classNameValue="com.huawei.systemmanager.startupmgr.ui.StartupNormalAppListActivity";
            }
            sendIntent.setComponent(new ComponentName(packageName,classNameValue));
        }
        sendIntent.setPackage(packageName);
        if(data!=null){
            sendIntent.setData(Uri.parse(data));
        }
        // The extra is split at its first '=': "from=settings" gives the name "from" and the value
        // "settings". With no '=', indexOf is -1, so substring(0, -1) throws and the name stays
        // empty while the value is the whole string. "a=" or "=b" leave one part empty, and in all
        // these cases no extra is added.
        String extraName="";
        String extraValue="";
        if(extra!=null && !extra.isEmpty()){
            try {
                extraName = extra.substring(0, extra.indexOf("="));
            }catch (Exception e){
                e.printStackTrace();
            }
            try {
                extraValue = extra.substring(extra.indexOf("=") + 1);
            }catch (Exception e){
                e.printStackTrace();
            }

            if(!extraName.isEmpty()&&!extraValue.isEmpty()){
                sendIntent.putExtra(extraName,extraValue);
            }
        }
        return sendIntent;
    }

    public void setExtra(String extra){
        this.extra=extra;
    }
}
