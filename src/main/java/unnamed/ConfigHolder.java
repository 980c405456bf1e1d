package unnamed;

public final class ConfigHolder  {
     public final LaunchPresenter config;



    public  ConfigHolder( LaunchPresenter config) {
        this.config = config;
    }


}
