/*
 * Builds and immediately shows a fixed-list SearchDialog with no loader or paging. The caller's
 * items go straight into a RadioListAdapter, the loading state is cleared and the empty, results,
 * action and load-more views are hidden. Setters return the builder for chaining and must run
 * before buildAndShow, which reads the fields once. A click passes the clicked position to the
 * listener and then closes the dialog.
 */
package app.dialog2;

import android.content.Context;
import android.text.TextUtils;

import java.util.List;

import app.radio.RadioListAdapter;

public class MessageDialogBuilder
{
    public Context context;
    /**
     * -1 is passed to the adapter as the selected id when setSelected is never called.
     */
    public int selectedId = -1;
    public List items;
    public OnItemSelectedListener listener;
    public String title;
    public String subtitle;

    public MessageDialogBuilder(Context context, List items, OnItemSelectedListener listener)
    {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    public MessageDialogBuilder setTitle(String title)
    {
        this.title = title;
        return this;
    }

    public MessageDialogBuilder setTitleRes(int title)
    {
        this.title = context.getString(title);
        return this;
    }

    public MessageDialogBuilder setSelected(int selectedId)
    {
        this.selectedId = selectedId;
        return this;
    }

    public SearchDialog buildAndShow()
    {
        SearchDialog dialog = new SearchDialog(context);
        // A null title skips both header calls, while an empty title still sets the text but hides
        // it.
        if (title != null)
        {
            dialog.setSubtitle(title);
            dialog.setTitleVisible(!TextUtils.isEmpty(title));
        }
        if (subtitle != null)
        {
            dialog.setTitle2(subtitle);
            dialog.setSubtitleVisible(!TextUtils.isEmpty(subtitle));
        }
        dialog.setLoadingState(false, false);
        dialog.setEmptyVisible(false);
        dialog.setResultsVisible(false);
        dialog.setActionIconVisible(false);
        dialog.setActionTextVisible(false);
        dialog.setLoadMoreVisible(false);

        RadioListAdapter adapter = new RadioListAdapter(selectedId, context, position ->
        {
            onItemClicked(dialog, position);
        }, true);


        adapter.setItems(items);
        dialog.setContentPadding(0, 5, 0, 5);
        dialog.wrapContentHeight();
        dialog.setAdapter(adapter);
        dialog.show();
        return dialog;
    }

    private void onItemClicked(SearchDialog dialog, int position)
    {
        listener.onItemSelected(position);
        dialog.closeDialog();
    }
}
