package com.imusic.ringshow.accessibilitysuper.ui;

/** A guide view that also reports when the guide has been started. */
public interface GuideHandler extends GuideView {

    interface FinishListener {
        void onFinish();
    }

    /** The page that receives the guide's results. */
    interface ResultListener {
    }

    void setFinishListener(FinishListener listener);
}
