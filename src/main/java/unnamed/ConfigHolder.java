/*
 * Wraps one PrejudgeNatureCallback.ResultListener2 in an immutable holder that is set once at
 * construction.
 */
package unnamed;

public final class ConfigHolder  {
     public final PrejudgeNatureCallback.ResultListener2 config;



    public  ConfigHolder( PrejudgeNatureCallback.ResultListener2 config) {
        this.config = config;
    }


}
