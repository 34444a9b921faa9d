package app.today;

/** One content button slot of a day's page: the button type and the page it opens (-1: none). */
public class ButtonItem {
    private final int buttonId;
    private final int pageId;

    public ButtonItem(int buttonId, int pageId) {
        this.buttonId = buttonId;
        this.pageId = pageId;
    }

    public int getButtonId() {
        return buttonId;
    }

    public int getPageId() {
        return pageId;
    }
}
