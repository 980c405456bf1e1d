package com.xm.ark.adcore.web.actionbarbutton.data;

import java.util.List;

/** The buttons a web page asks for in the action bar (parsed from the page's JSON). */
public class ActionBarButtonList {
    private List<ActionBarButton> buttonList;

    public List<ActionBarButton> getButtonList() {
        return buttonList;
    }

    public void setButtonList(List<ActionBarButton> buttonList) {
        this.buttonList = buttonList;
    }

    /** One button: its icon or text, and the JavaScript to run when it is tapped. */
    public static class ActionBarButton {
        private String icon;
        private String text;
        private String callback;

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public String getCallback() {
            return callback;
        }

        public void setCallback(String callback) {
            this.callback = callback;
        }
    }
}
