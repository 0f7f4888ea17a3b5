package app.rename;

import app.dialog.InputDialog;
import app.drag.AppPager;
import app.launcher.ui.BaseItemView;
import app.widget.store.AppDataConverter;
import item.WidgetView;

/**
 * Answer of the rename dialog the item menu opens for a widget: the new name goes to the widget's
 * data, its label and card, and the pages are saved.
 */
public class RenameListener implements InputDialog.Listener {
    public final AppPager.LauncherActionCallback callback;
    public final BaseItemView itemView;

    public RenameListener(AppPager.LauncherActionCallback callback, BaseItemView itemView) {
        this.callback = callback;
        this.itemView = itemView;
    }

    @Override
    public void onTextEntered(String text) {
        // The label goes into the item's data first, so bind() and the save below both see the new
        // name.
        itemView.getApps().label = text;
        itemView.titleView.setText(text);
        // Only widgets have a card, which is emptied before bind() fills it again.
        if (itemView instanceof WidgetView) {
            ((WidgetView) itemView).cardView.removeAllViews();
            ((WidgetView) itemView).bind();
        }
        AppDataConverter.saveWidgetsAsync(itemView.getContext(), callback.pager.pages, null);
    }
}
