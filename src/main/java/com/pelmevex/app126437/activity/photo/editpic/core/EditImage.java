/*
 * Edits live in two layers: base, the picture after the last crop or rotation, and the stroke
 * lists drawn over it, while origin keeps the picture first given so that showOriginal can switch
 * back to it. Touches are mapped through inverse into picture coordinates, and updateMatrix
 * rebuilds matrix whenever the view size, the shown picture or base changes. drawEdits serves both
 * onDraw and render, so the screen and getBitmap paint the same layers in the same order.
 * confirmClip and rotate render first, then hand the result to setBase, which empties the stroke
 * lists and the mosaic caches.
 */
package com.pelmevex.app126437.activity.photo.editpic.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * The picture editor's canvas. It shows the picture fitted to the view and, by mode, lets a
 * finger draw in the pen colour (DOODLE), blot out with a mosaic brush (MOSAIC) or drag a crop
 * frame (CLIP). Strokes are kept in picture coordinates, one undo list for drawings and one for
 * mosaic. Cropping and rotating fold the strokes into the picture, so they can't be undone after.
 * getBitmap() gives the edited picture at its own size.
 */
public class EditImage extends View {

    /** Tells the screen whether there is anything to undo: mosaic (back) and drawing (cancel). */
    public interface DoodleMaskListener {
        /**
         * Called with true while the mosaic list has a stroke to undo.
         */
        void onBackStateChanged(boolean canCancel);

        /**
         * Called with true while the drawing list has a stroke to undo.
         */
        void onCancelStateChanged(boolean canCancel);
    }

    /**
     * Brush sizes are in dp on screen; each stroke divides by scale() to store a picture-pixel
     * width, so a brush looks the same size however far the picture is shrunk.
     */
    private static final float DOODLE_WIDTH_DP = 4f;
    private static final float MOSAIC_WIDTH_DP = 24f;
    /**
     * How near, in dp, a touch must land to a crop edge to grab it.
     */
    private static final float CLIP_TOUCH_DP = 24f;
    /**
     * Smallest crop side in dp, capped at the picture's shorter side in dragClip.
     */
    private static final float CLIP_MIN_DP = 48f;

    /**
     * One finished or in-progress stroke; colour, width and style are captured at touch-down, so
     * later setPenColor or applyMosaic calls leave existing strokes as they were.
     */
    private static final class Stroke {
        final Path path = new Path();
        int color;
        float width;
        MskStyleMode style;
    }

    /**
     * The picture as given to setImageBitmap; crops and rotations never replace it.
     */
    private Bitmap origin;
    private Bitmap base;
    /**
     * Blotted-out copies of base, built lazily by mosaicBitmap and dropped by resetEdits when base
     * changes.
     */
    private Bitmap mosaicBlocks;
    private Bitmap mosaicBlur;
    private final List<Stroke> doodles = new ArrayList<>();
    private final List<Stroke> mosaics = new ArrayList<>();
    private Stroke current;
    private IMGMode mode = IMGMode.NONE;
    private MskStyleMode mosaicStyle = MskStyleMode.COMMONMSK;
    private int penColor = Color.WHITE;
    private boolean showingOriginal;
    /**
     * The crop frame in picture pixels; null outside CLIP mode and after a crop.
     */
    private RectF clipRect;
    /**
     * Bit set of DRAG_* flags for the current crop gesture; 0 means no drag.
     */
    private int clipDrag;
    /**
     * Last touch point in picture coordinates, shared by stroke smoothing and crop dragging.
     */
    private float lastX;
    private float lastY;
    private final Matrix matrix = new Matrix();
    /**
     * Maps view coordinates back to picture coordinates; kept in step with matrix by updateMatrix.
     */
    private final Matrix inverse = new Matrix();
    private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint shadePaint = new Paint();
    private DoodleMaskListener doodleMaskListener;

    /**
     * Flags are powers of two so a corner grab combines two edges, for example DRAG_LEFT |
     * DRAG_TOP = 3.
     */
    private static final int DRAG_LEFT = 1;
    private static final int DRAG_TOP = 2;
    private static final int DRAG_RIGHT = 4;
    private static final int DRAG_BOTTOM = 8;
    private static final int DRAG_MOVE = 16;

    public EditImage(Context context) {
        this(context, null);
    }

    public EditImage(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EditImage(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeCap(Paint.Cap.ROUND);
        strokePaint.setStrokeJoin(Paint.Join.ROUND);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setColor(Color.WHITE);
        framePaint.setStrokeWidth(dp(2));
        // Translucent black laid over the parts of the picture outside the crop frame.
        shadePaint.setColor(0x99000000);
    }

    public void setDoodleMaskListener(DoodleMaskListener listener) {
        // Reports the current undo states at once, so the screen's buttons are right even if
        // strokes already exist.
        this.doodleMaskListener = listener;
        notifyUndoStates();
    }

    /** The picture to edit; all earlier edits are dropped. */
    public void setImageBitmap(Bitmap bitmap) {
        origin = bitmap;
        // base starts as the given picture and is replaced by each crop or rotation.
        base = bitmap;
        resetEdits();
        clipRect = null;
        showingOriginal = false;
        updateMatrix();
        invalidate();
    }

    public void setPenColor(int color) {
        this.penColor = color;
    }

    public IMGMode getMode() {
        return mode;
    }

    /** Entering CLIP puts the crop frame round the whole picture; leaving it drops the frame. */
    public void setMode(IMGMode mode) {
        this.mode = mode == null ? IMGMode.NONE : mode;
        if (this.mode == IMGMode.CLIP) {
            // A null base leaves no frame, so onClipTouch then ignores touches.
            clipRect = base == null ? null : new RectF(0, 0, base.getWidth(), base.getHeight());
        } else {
            clipRect = null;
        }
        invalidate();
    }

    /** Mosaic mode with the given brush style. */
    public void applyMosaic(IMGMode mode, MskStyleMode style) {
        mosaicStyle = style == null ? MskStyleMode.COMMONMSK : style;
        setMode(mode);
    }

    public void undoDoodle() {
        if (!doodles.isEmpty()) {
            doodles.remove(doodles.size() - 1);
            notifyUndoStates();
            invalidate();
        }
    }

    public void undoMosaic() {
        if (!mosaics.isEmpty()) {
            mosaics.remove(mosaics.size() - 1);
            notifyUndoStates();
            invalidate();
        }
    }

    public void cancelClip() {
        clipRect = null;
        invalidate();
    }

    /** Crops the edited picture to the frame. */
    public void confirmClip() {
        if (base == null || clipRect == null) {
            return;
        }
        // Cropping the rendered picture keeps strokes visible in the result, since setBase clears
        // the stroke lists.
        Bitmap edited = render();
        // The frame is in picture pixels; rounding and clamping keep the cut inside the bitmap,
        // e.g. left 10.4 and width 500.6 on a 505-wide picture give left 10 and width min(495,
        // 501) = 495.
        int left = Math.max(0, Math.round(clipRect.left));
        int top = Math.max(0, Math.round(clipRect.top));
        int width = Math.min(edited.getWidth() - left, Math.round(clipRect.width()));
        int height = Math.min(edited.getHeight() - top, Math.round(clipRect.height()));
        // After a crop the frame is gone, so in CLIP mode touches do nothing until setMode or
        // rotate builds a new frame.
        clipRect = null;
        if (width > 0 && height > 0) {
            setBase(Bitmap.createBitmap(edited, left, top, width, height));
        }
        invalidate();
    }

    /** Switches between the picture as it was given and the edited one. */
    public void showOriginal() {
        showingOriginal = !showingOriginal;
        // origin and base can differ in size after a crop or rotation, so the fit is recomputed
        // for whichever is shown.
        updateMatrix();
        invalidate();
    }

    /** Turns the edited picture a quarter turn clockwise. */
    public void rotate() {
        if (base == null) {
            return;
        }
        Bitmap edited = render();
        Matrix turn = new Matrix();
        turn.postRotate(90);
        // Width and height swap, e.g. 2000x1000 becomes 1000x2000; the frame is rebuilt to cover
        // the turned picture.
        setBase(Bitmap.createBitmap(edited, 0, 0, edited.getWidth(), edited.getHeight(), turn, true));
        if (mode == IMGMode.CLIP) {
            clipRect = new RectF(0, 0, base.getWidth(), base.getHeight());
        }
        invalidate();
    }

    /** The edited picture at its own size, or null when there is no picture. */
    public Bitmap getBitmap() {
        // A fresh bitmap on each call, so the caller owns it.
        return base == null ? null : render();
    }

    private void setBase(Bitmap bitmap) {
        base = bitmap;
        resetEdits();
        // Runs after base is set because the fit depends on the new size.
        updateMatrix();
    }

    private void resetEdits() {
        doodles.clear();
        mosaics.clear();
        current = null;
        mosaicBlocks = null;
        mosaicBlur = null;
        notifyUndoStates();
    }

    private void notifyUndoStates() {
        if (doodleMaskListener != null) {
            doodleMaskListener.onBackStateChanged(!mosaics.isEmpty());
            doodleMaskListener.onCancelStateChanged(!doodles.isEmpty());
        }
    }

    private Bitmap render() {
        // ARGB_8888 keeps the stroke colours at full depth whatever config base uses.
        Bitmap out = Bitmap.createBitmap(base.getWidth(), base.getHeight(), Bitmap.Config.ARGB_8888);
        drawEdits(new Canvas(out));
        return out;
    }

    private void drawEdits(Canvas canvas) {
        // Mosaic strokes are painted before drawings, so a drawing always lies on top of mosaic
        // even when it was made first.
        canvas.drawBitmap(base, 0, 0, null);
        for (Stroke stroke : mosaics) {
            // The blotted bitmap has the size of base and is drawn at the same origin, so the
            // shader paints, under each mosaic stroke, the blotted version of exactly the pixels
            // beneath it.
            strokePaint.setShader(new BitmapShader(mosaicBitmap(stroke.style), Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
            strokePaint.setStrokeWidth(stroke.width);
            canvas.drawPath(stroke.path, strokePaint);
        }
        // Cleared so that drawings are painted in their plain colour instead of through the mosaic
        // shader.
        strokePaint.setShader(null);
        for (Stroke stroke : doodles) {
            strokePaint.setColor(stroke.color);
            strokePaint.setStrokeWidth(stroke.width);
            canvas.drawPath(stroke.path, strokePaint);
        }
    }

    /** The whole picture blotted out in the given style, made once per picture. */
    private Bitmap mosaicBitmap(MskStyleMode style) {
        int width = base.getWidth();
        int height = base.getHeight();
        if (style == MskStyleMode.BLUR) {
            if (mosaicBlur == null) {
                // Shrinking by 16 with filtering and scaling back smooths the picture, e.g.
                // 1200x900 goes through 75x56; Math.max keeps tiny pictures at least 1 pixel.
                Bitmap small = Bitmap.createScaledBitmap(base, Math.max(1, width / 16), Math.max(1, height / 16), true);
                mosaicBlur = Bitmap.createScaledBitmap(small, width, height, true);
            }
            return mosaicBlur;
        }
        if (mosaicBlocks == null) {
            // Block side is a 48th of the longer side, at least 8 pixels: 1200x900 gives 25, so it
            // shrinks to 48x36 and scales back unfiltered into 25-pixel squares; 300x200 gives 8
            // and 37x25.
            int block = Math.max(8, Math.max(width, height) / 48);
            Bitmap small = Bitmap.createScaledBitmap(base, Math.max(1, width / block), Math.max(1, height / block), false);
            mosaicBlocks = Bitmap.createScaledBitmap(small, width, height, false);
        }
        return mosaicBlocks;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateMatrix();
    }

    /** Fits the shown picture inside the view, centred. */
    private void updateMatrix() {
        matrix.reset();
        Bitmap shown = showingOriginal ? origin : base;
        if (shown != null && getWidth() > 0 && getHeight() > 0) {
            // The smaller ratio fits the whole picture, e.g. a 2000x1000 picture in a 1080x1920
            // view gives min(0.54, 1.92) = 0.54, drawn 1080x540 and moved down (1920 - 540) / 2 =
            // 690.
            float scale = Math.min(getWidth() / (float) shown.getWidth(), getHeight() / (float) shown.getHeight());
            matrix.postScale(scale, scale);
            matrix.postTranslate((getWidth() - shown.getWidth() * scale) / 2f, (getHeight() - shown.getHeight() * scale) / 2f);
        }
        // With no picture or no size yet the matrix stays identity, so touches map one to one.
        matrix.invert(inverse);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (showingOriginal) {
            if (origin != null) {
                canvas.drawBitmap(origin, matrix, null);
            }
            return;
        }
        if (base == null) {
            return;
        }
        canvas.save();
        // Everything below is drawn in picture coordinates, which is why strokes and the frame
        // need no mapping of their own.
        canvas.concat(matrix);
        drawEdits(canvas);
        if (current != null) {
            drawCurrent(canvas);
        }
        if (mode == IMGMode.CLIP && clipRect != null) {
            float w = base.getWidth();
            float h = base.getHeight();
            canvas.drawRect(0, 0, w, clipRect.top, shadePaint);
            canvas.drawRect(0, clipRect.bottom, w, h, shadePaint);
            canvas.drawRect(0, clipRect.top, clipRect.left, clipRect.bottom, shadePaint);
            canvas.drawRect(clipRect.right, clipRect.top, w, clipRect.bottom, shadePaint);
            framePaint.setStrokeWidth(dp(2) / scale());
            canvas.drawRect(clipRect, framePaint);
        }
        canvas.restore();
    }

    private void drawCurrent(Canvas canvas) {
        // The stroke being drawn is shown with the same paint it will get in drawEdits once
        // finished.
        if (mode == IMGMode.MOSAIC) {
            strokePaint.setShader(new BitmapShader(mosaicBitmap(current.style), Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        } else {
            strokePaint.setShader(null);
            strokePaint.setColor(current.color);
        }
        strokePaint.setStrokeWidth(current.width);
        canvas.drawPath(current.path, strokePaint);
        strokePaint.setShader(null);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Falls back to plain View handling when there is nothing to edit, so the view doesn't
        // consume touches.
        if (base == null || showingOriginal || mode == IMGMode.NONE) {
            return super.onTouchEvent(event);
        }
        float[] point = {event.getX(), event.getY()};
        inverse.mapPoints(point);
        float x = point[0];
        float y = point[1];
        if (mode == IMGMode.CLIP) {
            return onClipTouch(event.getActionMasked(), x, y);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                current = new Stroke();
                current.color = penColor;
                current.style = mosaicStyle;
                // With density 3 and scale 0.54, a 4dp pen is 12 screen pixels, stored as about
                // 22.2 picture pixels.
                current.width = dp(mode == IMGMode.MOSAIC ? MOSAIC_WIDTH_DP : DOODLE_WIDTH_DP) / scale();
                current.path.moveTo(x, y);
                lastX = x;
                lastY = y;
                invalidate();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (current != null) {
                    // Each curve bends toward the previous sample and ends at the midpoint between
                    // it and the new one, which smooths the jagged touch samples.
                    current.path.quadTo(lastX, lastY, (x + lastX) / 2f, (y + lastY) / 2f);
                    lastX = x;
                    lastY = y;
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (current != null) {
                    current.path.lineTo(x, y);
                    (mode == IMGMode.MOSAIC ? mosaics : doodles).add(current);
                    current = null;
                    notifyUndoStates();
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled gesture drops the stroke without recording it.
                current = null;
                invalidate();
                return true;
            default:
                return true;
        }
    }

    private boolean onClipTouch(int action, float x, float y) {
        if (clipRect == null) {
            // Returning false on touch-down means the rest of the gesture is not delivered here.
            return false;
        }
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // The grab distance is converted to picture pixels so it stays 24dp on screen.
                float slop = dp(CLIP_TOUCH_DP) / scale();
                clipDrag = 0;
                boolean withinY = y > clipRect.top - slop && y < clipRect.bottom + slop;
                boolean withinX = x > clipRect.left - slop && x < clipRect.right + slop;
                // Left is tested before right, so when the frame is narrower than twice the slop a
                // touch between them grabs the left edge.
                if (withinY && Math.abs(x - clipRect.left) < slop) {
                    clipDrag |= DRAG_LEFT;
                } else if (withinY && Math.abs(x - clipRect.right) < slop) {
                    clipDrag |= DRAG_RIGHT;
                }
                if (withinX && Math.abs(y - clipRect.top) < slop) {
                    clipDrag |= DRAG_TOP;
                } else if (withinX && Math.abs(y - clipRect.bottom) < slop) {
                    clipDrag |= DRAG_BOTTOM;
                }
                // Moving the whole frame is chosen only when no edge was grabbed and the touch is
                // inside it.
                if (clipDrag == 0 && clipRect.contains(x, y)) {
                    clipDrag = DRAG_MOVE;
                }
                lastX = x;
                lastY = y;
                // A touch that grabs nothing declines the gesture.
                return clipDrag != 0;
            case MotionEvent.ACTION_MOVE:
                dragClip(x - lastX, y - lastY);
                lastX = x;
                lastY = y;
                invalidate();
                return true;
            default:
                // Lift or cancel ends the drag; the frame stays where it was left.
                clipDrag = 0;
                return true;
        }
    }

    /** Moves the dragged edges (or the whole frame), keeping it inside the picture and not too small. */
    private void dragClip(float dx, float dy) {
        float w = base.getWidth();
        float h = base.getHeight();
        // For example density 3 and scale 0.54 give 144 / 0.54 ≈ 267 picture pixels, unless the
        // picture's shorter side is smaller.
        float min = Math.min(dp(CLIP_MIN_DP) / scale(), Math.min(w, h));
        if (clipDrag == DRAG_MOVE) {
            // The shift is clamped so the frame stays inside the picture, e.g. left 100 with dx
            // -150 moves only -100.
            dx = Math.max(-clipRect.left, Math.min(dx, w - clipRect.right));
            dy = Math.max(-clipRect.top, Math.min(dy, h - clipRect.bottom));
            clipRect.offset(dx, dy);
            return;
        }
        if ((clipDrag & DRAG_LEFT) != 0) {
            // Each edge stays within the picture and at least min from the opposite edge; a corner
            // drag runs two of these checks.
            clipRect.left = Math.max(0, Math.min(clipRect.left + dx, clipRect.right - min));
        }
        if ((clipDrag & DRAG_RIGHT) != 0) {
            clipRect.right = Math.min(w, Math.max(clipRect.right + dx, clipRect.left + min));
        }
        if ((clipDrag & DRAG_TOP) != 0) {
            clipRect.top = Math.max(0, Math.min(clipRect.top + dy, clipRect.bottom - min));
        }
        if ((clipDrag & DRAG_BOTTOM) != 0) {
            clipRect.bottom = Math.min(h, Math.max(clipRect.bottom + dy, clipRect.top + min));
        }
    }

    /** Screen pixels per picture pixel. */
    private float scale() {
        float[] values = new float[9];
        matrix.getValues(values);
        // Falls back to 1 when the matrix has no positive scale, so divisions by scale() never
        // divide by zero.
        return values[Matrix.MSCALE_X] > 0 ? values[Matrix.MSCALE_X] : 1f;
    }

    private float dp(float value) {
        return value * getResources().getDisplayMetrics().density;
    }
}
