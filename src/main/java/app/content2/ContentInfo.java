/*
 * Holds content metadata in public fields, with the constructor copying its arguments straight in.
 */
package app.content2;

/**
 * Plain holder of content meta information.
 */
public class ContentInfo {

    public int themeId;
    public int pageCount;
    public int sortOrder;
    public int startTime;
    public int endTime;
    public String title;
    public String description;
    public String imageUrl;
    public int flags;

    public ContentInfo(int themeId, int pageCount, int sortOrder, long minTs, long maxTs, String title, String description, String imgUrl, long flags) {
        this.themeId = themeId;
        this.pageCount = pageCount;
        this.sortOrder = sortOrder;
        // Timestamps and flags arrive as long and are narrowed with an int cast, which keeps only
        // their low 32 bits.
        this.startTime = (int) minTs;
        this.endTime = (int) maxTs;
        this.title = title;
        this.description = description;
        this.imageUrl = imgUrl;
        this.flags = (int) flags;
    }

}
