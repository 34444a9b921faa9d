package app.today;

/**
 * A content button of the today page: which button it is and the page it opens (-1 for none).
 */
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
