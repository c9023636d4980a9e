/*
 * Draws a four-sided outline with round handles and lets one touch drag the handle nearest to it,
 * kept within the view's bounds. setPoints copies the caller's corners in and getPoints copies
 * them out, so callers never hold the PointF objects that dragging changes. ACTION_DOWN picks a
 * handle with nearest, each move changes that point and redraws, and lifting or cancelling
 * releases it.
 */
package com.jalratia.documentscanner.libraries;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

/**
 * Four corner handles over the picture, joined by lines, that a finger drags inside the view.
 * Keys: 0 top left, 1 top right, 2 bottom left, 3 bottom right.
 */
public class PolygonView extends View {
    private static final float HANDLE_RADIUS_DP = 12f;
    private static final float TOUCH_RADIUS_DP = 36f;

    /**
     * onDraw draws nothing until all four keys are present, and a drag assumes the chosen key is
     * present here.
     */
    private final Map<Integer, PointF> points = new HashMap<>();
    private final Paint line = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint handle = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private int dragged = -1;

    public PolygonView(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
        line.setColor(Color.parseColor("#d50000"));
        line.setStrokeWidth(2 * density);
        handle.setColor(Color.parseColor("#d50000"));
        handle.setAlpha(160);
    }

    /** The corners, in this view's coordinates. */
    public Map<Integer, PointF> getPoints() {
        Map<Integer, PointF> copy = new HashMap<>();
        for (Map.Entry<Integer, PointF> corner : points.entrySet()) {
            copy.put(corner.getKey(), new PointF(corner.getValue().x, corner.getValue().y));
        }
        return copy;
    }

    public void setPoints(Map<Integer, PointF> corners) {
        points.clear();
        for (Map.Entry<Integer, PointF> corner : corners.entrySet()) {
            points.put(corner.getKey(), new PointF(corner.getValue().x, corner.getValue().y));
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (points.size() < 4) {
            return;
        }
        // The order 0-1-3-2 runs round the shape as top, right, bottom and left, so the outline
        // does not cross between diagonal corners.
        int[][] edges = {{0, 1}, {1, 3}, {3, 2}, {2, 0}};
        for (int[] edge : edges) {
            PointF from = points.get(edge[0]);
            PointF to = points.get(edge[1]);
            canvas.drawLine(from.x, from.y, to.x, to.y, line);
        }
        for (PointF corner : points.values()) {
            canvas.drawCircle(corner.x, corner.y, HANDLE_RADIUS_DP * density, handle);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                dragged = nearest(event.getX(), event.getY());
                // Returning false when no handle is in reach declines the gesture, so its later
                // MOVE and UP events do not reach this view.
                return dragged >= 0;
            case MotionEvent.ACTION_MOVE:
                if (dragged < 0) {
                    return false;
                }
                // A finger at x = -20 on a view 300 wide puts the corner at 0.
                float x = Math.max(0, Math.min(getWidth(), event.getX()));
                float y = Math.max(0, Math.min(getHeight(), event.getY()));
                points.get(dragged).set(x, y);
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragged = -1;
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    /** The corner within reach of (x, y), or -1. */
    private int nearest(float x, float y) {
        int nearest = -1;
        // The reach starts at 36 dp in pixels and shrinks to each closer corner found. At density
        // 2 the limit is 72 px, so a corner 80 px away is never picked. Because <= is used, a tie
        // goes to the entry visited later.
        float best = TOUCH_RADIUS_DP * density;
        for (Map.Entry<Integer, PointF> corner : points.entrySet()) {
            float distance = (float) Math.hypot(corner.getValue().x - x, corner.getValue().y - y);
            if (distance <= best) {
                best = distance;
                nearest = corner.getKey();
            }
        }
        return nearest;
    }
}
