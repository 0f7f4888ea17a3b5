/*
 * Holds the dock's item views: items keeps their order, layoutItems turns that order into x
 * positions, and insertItem and removeItem keep the list and the child views in step before
 * relaying out. addItem builds a view for an app or folder and stops at four items. Clicks open
 * the app or the folder popup through the pager reached via result, and long presses go to
 * LongClickListener. DragListener, installed in the constructor, reorders items through the shared
 * dragged field and list, so setResult must be called before any click, long press or drag
 * arrives.
 */
package app.view;

import android.content.Context;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.Iterator;

import app.icons.AppHelper;

import app.drag.AppPager;
import app.drag.AppPager.PagerListenerImpl;
import app.drag.ViewStyle;

import app.launcher.ui.AppIconView;
import app.launcher.ui.BaseItemView;
import app.launcher.ui.FolderView;
import app.launcher.ui.SpinningIconView;
import app.launcher.ui.SwipeHandler;

import model.AppList;
import app.launcher.AppInfo2;

public class LauncherLayout extends RelativeLayout implements View.OnClickListener {
   /**
    * Left-to-right display order that must match the child views; code changing it directly has to
    * call layoutItems afterwards, as DragListener does.
    */
   public final ArrayList<BaseItemView> items = new ArrayList<>();
   /**
    * Item being reordered by DragListener, or null; set when a dragged item enters and cleared
    * when the drag ends.
    */
   public BaseItemView dragged;
   public PagerListener result;
   /**
    * Passed to every view built by addItem.
    */
   public SwipeHandler touchResult;

   public LauncherLayout(Context context) {
      super(context);
      this.setOnDragListener(new DragListener(this));
   }

   // Up to three items are centred in the dock, four fill it evenly
   public final void layoutItems(boolean animate) {
      // Sizes are percentages of the screen width: at 1080 px the dock is 1021.68 wide, the margin
      // 20.52 and each item 230.04, and the margin is also every item's top offset.
      float screenWidth = (float)this.getResources().getDisplayMetrics().widthPixels;
      float dockWidth = screenWidth * 94.6F / 100.0F;
      float margin = screenWidth * 1.9F / 100.0F;
      float itemSize = screenWidth * 21.3F / 100.0F;
      // At 1080 px a single item sits at x 395.82; an empty list or more than four items leaves
      // positions unchanged.
      if (this.items.size() == 1) {
         this.items.get(0).moveTo((dockWidth - itemSize) / 2.0F, margin, animate);
      } else if (this.items.size() == 2) {
         float center = dockWidth / 2.0F;
         this.items.get(0).moveTo(center - margin - itemSize, margin, animate);
         this.items.get(1).moveTo(center + margin, margin, animate);
      } else if (this.items.size() == 3) {
         float center = dockWidth / 2.0F;
         float gap = margin * 2.0F;
         // Neighbours sit a doubled margin from the centred middle item: at 1080 px x is 124.74,
         // 395.82 and 666.9, with 41.04 between items.
         this.items.get(0).moveTo(center - gap - 3.0F * itemSize / 2.0F, margin, animate);
         this.items.get(1).moveTo((dockWidth - itemSize) / 2.0F, margin, animate);
         this.items.get(2).moveTo(itemSize / 2.0F + (center + gap), margin, animate);
      } else if (this.items.size() == 4) {
         for (int i = 0; i < this.items.size(); ++i) {
            // At 1080 px x is 20.52, 271.08, 521.64 and 772.2.
            this.items.get(i).moveTo((itemSize + margin) * (float)i + margin, margin, animate);
         }
      }
   }

   public void addItem(app.launcher.AppInfo apps) {
      // A full dock ignores the add without any signal.
      if (this.items.size() != 4) {
         FolderView itemView = null;
         // iconType 1 and 2 pick special icon views; any other value, and any apps that is not an
         // AppInfo2, gets a FolderView.
         if (apps instanceof AppInfo2) {
            int viewType = ((AppInfo2)apps).iconType;
            if (viewType == 1) {
               itemView = new SpinningIconView(this.getContext());
            } else if (viewType == 2) {
               itemView = new AppIconView(this.getContext());
            } else {
               itemView = new FolderView(this.getContext());
            }
         }

         if (itemView == null) {
            itemView = new FolderView(this.getContext());
         }

         itemView.setItemTouchResult(this.touchResult);
         itemView.detachDragListener();
         itemView.setApps(apps);
         // Appended last without animation.
         this.insertItem(itemView, this.items.size(), false);
         if (apps instanceof AppList) {
            // Before layout the icon width can still be 0, so the background falls back to 3/20 of
            // the screen width, 162 at 1080 px.
            int width = itemView.iconView.getWidth();
            if (width == 0) {
               width = itemView.screenWidth * 3 / 20;
            }

            itemView.iconView.setBackground(AppHelper.createRoundedBackground(Color.parseColor("#80bbbbbb"), width));
         }

      }
   }

   public void insertItem(BaseItemView item, int index, boolean animate) {
      // A view already in the dock is ignored, so inserting it twice has no effect; index must lie
      // within 0 and the current size.
      if (this.indexOfChild(item) == -1) {
         this.items.add(index, item);
         // Square items truncated to whole pixels, 230 at 1080 px.
         int size = (int)((float)this.getResources().getDisplayMetrics().widthPixels * 21.3F / 100.0F);
         this.addView(item, size, size);
         item.setOnClickListener(this);
         item.setHapticFeedbackEnabled(false);
         item.setOnLongClickListener(new LongClickListener(this));
         this.layoutItems(animate);
      }
   }

   public boolean removeItem(BaseItemView item) {
      if (this.indexOfChild(item) == -1) {
         return false;
      } else {
         // Listeners are dropped and release is called before the view leaves; the remaining items
         // close up with animation.
         item.setOnLongClickListener(null);
         item.setOnClickListener(null);
         item.setClickable(false);
         item.release();
         this.items.remove(item);
         this.removeView(item);
         this.layoutItems(true);
         return true;
      }
   }

   /**
    * Only the first match is handled: a folder holding the app is refreshed, not removed, and a
    * single app is removed when its package matches, whatever className is passed.
    */
   public void removeMatchingItem(String pkg, String className) {
      Iterator<BaseItemView> iterator = this.items.iterator();

      while(iterator.hasNext()) {
         BaseItemView item = iterator.next();
         app.launcher.AppInfo apps = item.getApps();
         if (apps instanceof AppList) {
            if (((AppList)apps).containsApp(pkg, className)) {
               ((FolderView)item).refreshContent();
               break;
            }
         } else if (apps instanceof AppInfo2 && ((AppInfo2)apps).packageName.equals(pkg)) {
            // Breaking right after removeItem is required because it changes items, and the
            // iterator would throw on its next step.
            this.removeItem(item);
            break;
         }
      }

   }

   @Override
   public void onClick(View view) {
      // Only FolderView clicks act: an app opens only in the DEFAULT style, and a folder popup
      // opens in any style.
      if (view instanceof FolderView) {
         PagerListener listener = this.result;
         FolderView itemView = (FolderView)view;
         PagerListenerImpl listenerImpl = (PagerListenerImpl)listener;
         app.launcher.AppInfo apps = itemView.getApps();
         AppPager pager = listenerImpl.pager;
         if (pager.statusView == ViewStyle.DEFAULT && apps instanceof AppInfo2) {
            pager.pendingAction = 1;
            pager.openApp((AppInfo2)apps);
         } else if (apps instanceof AppList) {
            // The folder becomes the pager's current view before its popup is shown.
            pager.draggedView = itemView;
            pager.showFolderPopup(itemView);
         }
      }

   }

   /**
    * Refreshes the first folder containing the app; single-app items are never removed here, and
    * with no matching folder nothing happens.
    */
   public void refreshItem(String pkg, String className) {
      Iterator<BaseItemView> iterator = this.items.iterator();

      BaseItemView item;
      app.launcher.AppInfo apps;
      do {
         if (!iterator.hasNext()) {
            return;
         }

         item = iterator.next();
         apps = item.getApps();
      } while(!(apps instanceof AppList) || !((AppList)apps).containsApp(pkg, className));

      ((FolderView)item).refreshContent();
   }

   public ArrayList<BaseItemView> getArrLauncher() {
      // Returns the live list, so a caller that changes it must relayout.
      return this.items;
   }

   @Override
   public boolean onTouchEvent(MotionEvent event) {
      // Consumes every touch so touches on the dock are not passed on to parent views.
      return true;
   }

   public void setResult(PagerListener result) {
      this.result = result;
   }

   public void setStatus(ViewStyle status) {
      // Styles other than DEFAULT and RING leave the items unchanged.
      Iterator<BaseItemView> iterator;
      if (status == ViewStyle.DEFAULT) {
         iterator = this.items.iterator();

         while(iterator.hasNext()) {
            iterator.next().applyDefault();
         }
      } else if (status == ViewStyle.RING) {
         iterator = this.items.iterator();

         while(iterator.hasNext()) {
            iterator.next().applyRing();
         }
      }

   }
}
