/*
 * Turns Realm content pages into display items for a theme list, one item per run of consecutive
 * pages that share a theme id. Each run's content types are collected and then reordered and
 * filtered against typeOrder. Both list builders store the page results in contentPages before
 * building items, because createThemeRowsForServerId reads that field to produce option rows.
 * itemCache keeps filtered type lists across calls. Backgrounds, glows and title colours alternate
 * with the item's position in the output list.
 */
package app.home4

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Build
import android.text.TextUtils
import androidx.core.content.ContextCompat
import app.content.mapping.ContentResourceMapper
import app.content3.ContentPageThemeUtils
import app.database.ContentPageQueries
import app.resources2.BooleanResources
import app.resources2.ColorIds
import app.resources2.DrawableIds
import app.resources2.StringResources2
import io.realm.RealmResults
import io.realm.Realm
import org.meldafen.ecdc.data.model.content.ContentPage

class ThemeListBuilder {
    /**
     * Set by createThemeItems and createThemeItemsForCategory before any item is built; while it
     * is null, createThemeRowsForServerId returns an empty list.
     */
    internal var contentPages: RealmResults<ContentPage>? = null

    /**
     * Supported content types, in display order
     */
    internal val typeOrder = listOf(14, 12, 13)

    /**
     * Caches filterSupportedTypes results per set of types
     */
    internal val itemCache = mutableMapOf<Set<Int>, List<Int>>()


    /**
     * Without a context the item is returned with no title set.
     */
    fun createAppTitleItem(context: Context?): ThemeListItem {
        val item = ItemModel()

        if (context != null) {
            item.title = context.getString(StringResources2.app_name_custom)
        }

        return item
    }

    /**
     * The index is the list size at call time. In createThemeItems the app title item already sits
     * at position 0, so the first theme gets index 1: odd, giving the primary negative background,
     * the second glow and colorAccent for the title.
     */
    internal fun createThemeItemWithTypes(context: Context?, index: Int, page: ContentPage, types: List<Int>): ThemeListItem {
        val supportedTypes = filterSupportedTypes(types)

        val item = ThemeItem(page.theme.serverId)

        if (context != null) {
            if (!TextUtils.isEmpty(page.theme.imageUrl)) {
                val path = ContentPageThemeUtils.themeImageUrl(
                        context.filesDir.toString(), page.theme.id, page.theme.imageUrl)
                item.setImagePath(path)
            }

            item.background = ContextCompat.getDrawable(context,
                    if (index % 2 == 0)
                        DrawableIds.bg_accent_rotated_positive
                    else DrawableIds.bg_primary_rotated_negative)

            item.glow = ContextCompat.getDrawable(context, getBackgroundGlowRes(index))
            item.detailText = page.theme.description
        }

        item.pageId = page.id
        item.serverId = page.theme.serverId

        if (context != null) {
            // The boolean resource chooses between two layouts: a stripped title with option rows,
            // or a subtitle with per-type labels, icons and types.
            if (context.resources.getBoolean(BooleanResources.is_current_module_bird_seed)) {
                item.title = stripParentheses(page.theme.title)
                item.options = createThemeRowsForServerId(page.theme.serverId)
            } else {
                item.subtitle = context.getString(StringResources2.theme_subtitle, index)
                item.title = page.theme.title
                item.setTitleColor(if (index % 2 == 0) ColorIds.colorPrimary else ColorIds.colorAccent)

                // The list named labels receives icon ids and is assigned to icons, while
                // altLabels is assigned to labels; both follow the order of supportedTypes, so
                // input [13, 14] yields entries for 14 then 13.
                val labels = mutableListOf<Int>()
                val altLabels = mutableListOf<Int>()
                for (type in supportedTypes) {
                    altLabels.add(ContentResourceMapper.getContentTypeStringAlt(type))
                    labels.add(ContentResourceMapper.getContentTypeIcon(type))
                }
                item.labels = altLabels
                item.icons = labels
                item.types = supportedTypes
            }
        }

        return item
    }

    // Creates a theme item for a category page, caching the filtered type list per set of types
    internal fun createThemeItem(realm: Realm?, context: Context?, index: Int, page: ContentPage, types: Set<Int>): ThemeListItem {
        val supportedTypes: List<Int>
        // The key is the whole set of types, so themes with the same set share one filtered list;
        // entries are never removed.
        if (itemCache.containsKey(types)) {
            supportedTypes = itemCache[types]!!
        } else {
            supportedTypes = filterSupportedTypes(types.toList())
            itemCache[types] = supportedTypes
        }

        val item = ThemeItem(page.theme.serverId)

        if (context != null) {
            if (!TextUtils.isEmpty(page.theme.imageUrl)) {
                val path = ContentPageThemeUtils.themeImageUrl(context.filesDir.toString(), page.theme.id, page.theme.imageUrl)
                item.setImagePath(path)
            }

            val cachedDrawables = mutableMapOf<Int, Drawable>()

            // Unlike createThemeItemWithTypes, this background does not depend on the index; only
            // the glow alternates.
            var bgRes = DrawableIds.bg_accent_rotated_positive
            var bg = cachedDrawables[bgRes]
            if (bg == null) {
                bg = ContextCompat.getDrawable(context, bgRes)!!
                cachedDrawables[bgRes] = bg
            }

            item.background = bg

            var glowRes = getBackgroundGlowRes(index)
            var glow = cachedDrawables[glowRes]
            if (glow == null) {
                glow = ContextCompat.getDrawable(context, getBackgroundGlowRes(index))!!
                cachedDrawables[glowRes] = glow
            }
            item.glow = glow

            // Looks up a page of type 29 with the same theme and module, which supplies detailText
            // and extraTitle. With a null realm or no match, both stay null.
            val contentObservable = realm?.let { ContentPageQueries.findPageByTypeThemeModule(it, 29, page.theme.id, page.moduleId) }

            item.detailText = contentObservable?.text
            item.extraTitle = contentObservable?.title
        }

        item.pageId = page.id
        item.serverId = page.theme.serverId

        if (context != null) {
            item.title = stripParentheses(page.theme.title)
            item.options = createThemeRowsForServerId(page.theme!!.serverId)
        }

        return item
    }

    /**
     * Relies on pages with the same theme id being adjacent. For theme ids A, A, B, the A item is
     * emitted when the first B page is reached, using the last A page, and B is emitted after the
     * loop. A theme that reappears later produces a second item.
     */
    fun createThemeItems(context: Context?, contentPages: RealmResults<ContentPage>): List<ThemeListItem> {
        val themes = mutableListOf<ThemeListItem>()
        var currentThemeContentPages: MutableList<Int> = mutableListOf()

        themes.add(createAppTitleItem(context))

        this.contentPages = contentPages

        var rowPage: ContentPage? = null
        // Iterating the field rather than the parameter lets createThemeRowsForServerId, called
        // inside, see the same pages.
        for (page in this.contentPages!!) {
            if (rowPage != null && !TextUtils.equals(rowPage.theme.id, page.theme.id)) {
                themes.add(createThemeItemWithTypes(context, themes.size, rowPage, currentThemeContentPages) as ThemeItem)
                currentThemeContentPages = mutableListOf()
            }
            // Duplicate types are ignored, so each type appears once per group in first-seen
            // order.
            if (!currentThemeContentPages.contains(page.type))
                currentThemeContentPages.add(page.type)
            rowPage = page
        }

        if (rowPage != null) {
            themes.add(createThemeItemWithTypes(context, themes.size, rowPage, currentThemeContentPages))
        }

        return themes
    }


    /**
     * Unlike createThemeItems, no app title item is added, so the first theme gets index 0. Pages
     * from other categories are skipped without closing the current group.
     */
    fun createThemeItemsForCategory(realm: Realm, context: Context?, contentPages: RealmResults<ContentPage>, categoryId: Int): List<ThemeListItem> {
        val themes = mutableListOf<ThemeListItem>()
        var currentThemeContentPages = mutableSetOf<Int>()

        this.contentPages = contentPages

        var rowPage: ContentPage? = null
        for (page in this.contentPages!!) {
            if (page.category.serverId != null &&
                    page.category.serverId == categoryId) {
                if (rowPage != null && !TextUtils.equals(rowPage.theme.id, page.theme.id)) {
                    val themeItem = if (rowPage != null) createThemeItem(realm, context, themes.size, rowPage, currentThemeContentPages) else null

                    themes.add(themeItem as ThemeItem)

                    currentThemeContentPages = mutableSetOf()
                }

                if (!currentThemeContentPages.contains(page.type))
                    currentThemeContentPages.add(page.type)

                rowPage = page
            }
        }

        // rowPage is only ever assigned from matching pages, so this repeats the category test of
        // the loop.
        if (rowPage != null && rowPage.category.serverId != null &&
                rowPage.category.serverId == categoryId){
            themes.add(createThemeItem(realm, context, themes.size, rowPage, currentThemeContentPages))
        }

        return themes
    }

    /**
     * Scans every stored page, including those outside a filtered category, and keeps those whose
     * theme serverId equals id, in result order.
     */
    internal fun createThemeRowsForServerId(id: Int): List<ThemeOptionModel> {
        val rows = mutableListOf<ThemeOptionModel>()

        val pages = contentPages
        if (pages != null) {
            for (page in pages) {
                if (page.theme.serverId == id) {
                    val icon = ContentResourceMapper.getFundamentalsIcon(page.type)
                    rows.add(ThemeOptionModel(page.groupId, icon, page.type, page.title, page.text))
                }
            }
        }

        return rows
    }

    /**
     * Output order comes from typeOrder, not from the input: input [13, 99, 14] gives [14, 13].
     * Types outside typeOrder are dropped, and empty input gives an empty list.
     */
    internal fun filterSupportedTypes(contentTypes: List<Int>): List<Int> {
        val supportedTypes = mutableListOf<Int>()

        for (type in typeOrder) {
            if (contentTypes.contains(type))
                supportedTypes.add(type)
        }

        return supportedTypes
    }

    /**
     * From API 21 the glows are white with transparency; earlier versions use coloured glows. Even
     * indexes get the first drawable of each pair.
     */
    internal fun getBackgroundGlowRes(index: Int): Int {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (index % 2 == 0)
                DrawableIds.bg_white_40perc_transparent_glow
            else DrawableIds.bg_white_80perc_transparent_glow
        } else {
            if (index % 2 == 0)
                DrawableIds.bg_red_white_glow
            else DrawableIds.bg_yellow_white_glow
        }
    }

    /**
     * Remove unwanted parentheses from titles
     *
     * @param input The string to modify
     * @return The string now stripped of unwanted parenthesis
     */

    internal fun stripParentheses(input: String): String {
        // remove anything between and including matching parentheses
        var title = input.replace(Regex("\\([^\\)]*\\)"), "")

        // strip out any remaining leading or trailing spaces
        var startIndex = 0
        // The regex removes parenthesised runs without nesting: "Intro (basic) " becomes "Intro  "
        // and is then trimmed to "Intro". For "(a(b)c)", the match ends at the first ")", leaving
        // "c)".
        var endIndex = title.length - 1
        var startFound = false

        // Each pass checks one end: first it moves startIndex past characters at or below a space,
        // which includes control characters, then it moves endIndex backwards.
        while (startIndex <= endIndex) {
            val index = if (!startFound) startIndex else endIndex
            val match = title[index] <= ' '
            if (!startFound) {
                if (!match) {
                    startFound = true;
                } else {
                    startIndex++
                }
            } else {
                if (!match) {
                    break
                } else {
                    endIndex--
                }
            }
        }

        // For an empty or all-whitespace title, startIndex ends at the length and endIndex one
        // below it, so the result is an empty string.
        title = title.subSequence(startIndex, endIndex + 1).toString()

        return title
    }
}
