/*
 * Horizontal, non-reversed linear layout manager whose smoothScrollToPosition builds a new
 * LinearSmoothScroller on each call. The overridden computeScrollVectorForPosition returns the
 * superclass result, so speed and direction stay at LinearSmoothScroller defaults. The protected
 * constructor limits creation to this package and subclasses.
 */
package com.dortanix.launcheriphone.custom;

import android.content.Context;
import android.graphics.PointF;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

public class SpeedyLinearLayoutManager extends LinearLayoutManager
{

    protected SpeedyLinearLayoutManager(Context context) {
        super(context, HORIZONTAL, false);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        RecyclerView.SmoothScroller smoothScroller =
                new LinearSmoothScroller(recyclerView.getContext()) {
                    @Override
                    public PointF computeScrollVectorForPosition(int targetPosition) {
                        return super.computeScrollVectorForPosition(targetPosition);
                    }
                };
        smoothScroller.setTargetPosition(position);
        startSmoothScroll(smoothScroller);
    }
}
