package com.quavidor.starconnect.pack;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * The board: an N x N grid of cells with pairs of stars, each pair a colour of its own. A drag that
 * starts on a star, or on the end of a path, draws that colour's path through neighbouring cells.
 * Cells are numbered row by row from 0.
 */
public class BoardView extends View {
    int size;
    int pairs;
    /** The puzzle's cells row by row: a letter for a star, '.' for an empty cell. */
    String stars;
    /** Each colour's path, from the star it started on. */
    final HashMap<Character, ArrayList<Integer>> paths = new HashMap<Character, ArrayList<Integer>>();
    Character drawing;
    boolean changed;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public BoardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPuzzle(String[] rows) {
        size = rows.length;
        stars = TextUtils.join("", rows);
        pairs = stars.replace(".", "").length() / 2;
        paths.clear();
        invalidate();
    }

    /**
     * A star starts its colour's path afresh; the end of a path goes on with it. Returns whether a
     * path is being drawn.
     */
    boolean startAt(int cell) {
        drawing = null;
        changed = false;
        char star = stars.charAt(cell);
        if (star != '.') {
            ArrayList<Integer> path = new ArrayList<Integer>();
            path.add(cell);
            changed = !path.equals(paths.put(star, path));
            drawing = star;
        } else {
            for (Map.Entry<Character, ArrayList<Integer>> entry : paths.entrySet()) {
                ArrayList<Integer> path = entry.getValue();
                if (path.get(path.size() - 1) == cell) {
                    drawing = entry.getKey();
                }
            }
        }
        return drawing != null;
    }

    /**
     * Going back along the path shortens it. A free neighbouring cell lengthens it, cutting the
     * path of another colour that passes there; a star of another colour blocks it, and the
     * matching star joins the pair, after which the path goes no further.
     */
    void dragTo(int cell) {
        ArrayList<Integer> path = paths.get(drawing);
        int index = path.indexOf(cell);
        if (index >= 0) {
            if (index < path.size() - 1) {
                path.subList(index + 1, path.size()).clear();
                changed = true;
            }
            return;
        }
        int head = path.get(path.size() - 1);
        char star = stars.charAt(cell);
        boolean neighbour = Math.abs(cell / size - head / size) + Math.abs(cell % size - head % size) == 1;
        if (!neighbour || joined(path) || (star != '.' && star != drawing)) {
            return;
        }
        for (ArrayList<Integer> other : paths.values()) {
            int at = other.indexOf(cell);
            if (at >= 0) {
                other.subList(at, other.size()).clear();
            }
        }
        path.add(cell);
        changed = true;
    }

    boolean joined(ArrayList<Integer> path) {
        return path.size() > 1 && stars.charAt(path.get(path.size() - 1)) != '.';
    }

    /**
     * Solved when every pair is joined and the paths cover every cell.
     */
    public boolean isSolved() {
        int covered = 0;
        for (ArrayList<Integer> path : paths.values()) {
            if (!joined(path)) {
                return false;
            }
            covered += path.size();
        }
        return paths.size() == pairs && covered == size * size;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        GameActivity game = (GameActivity) getContext();
        if (game.gameState != GameState.STATE_PLAYING) {
            return false;
        }
        float side = getWidth() / (float) size;
        int row = (int) (event.getY() / side);
        int column = (int) (event.getX() / side);
        int cell = row >= 0 && row < size && column >= 0 && column < size ? row * size + column : -1;
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (cell < 0 || !startAt(cell)) {
                return false;
            }
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            if (cell >= 0) {
                dragTo(cell);
            }
        } else if (event.getAction() == MotionEvent.ACTION_UP && changed) {
            changed = false;
            game.onMoved();
        }
        invalidate();
        return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int side = Math.min(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.getSize(heightMeasureSpec));
        setMeasuredDimension(side, side);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float side = getWidth() / (float) size;
        paint.setColor(Color.DKGRAY);
        paint.setStrokeWidth(1);
        for (int i = 0; i <= size; i++) {
            canvas.drawLine(0, i * side, size * side, i * side, paint);
            canvas.drawLine(i * side, 0, i * side, size * side, paint);
        }
        paint.setStrokeWidth(side / 3);
        for (Map.Entry<Character, ArrayList<Integer>> entry : paths.entrySet()) {
            paint.setColor(colour(entry.getKey()));
            ArrayList<Integer> path = entry.getValue();
            for (int i = 1; i < path.size(); i++) {
                canvas.drawLine(centre(path.get(i - 1) % size, side), centre(path.get(i - 1) / size, side),
                        centre(path.get(i) % size, side), centre(path.get(i) / size, side), paint);
            }
        }
        for (int cell = 0; cell < stars.length(); cell++) {
            if (stars.charAt(cell) != '.') {
                paint.setColor(colour(stars.charAt(cell)));
                canvas.drawCircle(centre(cell % size, side), centre(cell / size, side), side * 0.35f, paint);
            }
        }
    }

    private static float centre(int index, float side) {
        return (index + 0.5f) * side;
    }

    private int colour(char star) {
        return Color.HSVToColor(new float[] {(star - 'A') * 360f / pairs, 0.85f, 1f});
    }
}
