/*
 * Builds a square from one of its diagonals, computing everything once in the constructor. It
 * lists four vertices, the diagonal's two ends alternating with the two points beside the center,
 * and four edges joining consecutive vertices, the last closing back to the first. side is taken
 * from the first edge. contains tests a point by projecting it onto the two edges leaving the
 * first vertex.
 */
package com.android.systemui.animation.origin;

import android.graphics.PointF;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class Square {
    public static final int $stable = 8;
    private final Segment diagonal;
    private final List<Segment> edges;
    private final float side;
    private final List<PointF> vertices;

    public Square(Segment diagonal) {
        this.diagonal = diagonal;
        // For diagonal (0,0)-(2,2): center is (1,1), halfDiagonal is (1,1), and perpendicular,
        // halfDiagonal rotated a quarter turn as (-y, x), is (-1,1). The rotation keeps the
        // length, so the other two corners lie at that offset either side of the center.
        PointF center = new PointF((this.diagonal.getE0().x + this.diagonal.getE1().x) / 2.0f, (this.diagonal.getE0().y + this.diagonal.getE1().y) / 2.0f);
        Vector halfDiagonal = new Vector((this.diagonal.getE1().x - this.diagonal.getE0().x) / 2.0f, (this.diagonal.getE1().y - this.diagonal.getE0().y) / 2.0f);
        Vector perpendicular = new Vector(-halfDiagonal.getY(), halfDiagonal.getX());
        this.vertices = CollectionsKt.listOf(new PointF[]{this.diagonal.getE0(), perpendicular.addTo(center), this.diagonal.getE1(), perpendicular.subtractFrom(center)});
        this.edges = CollectionsKt.listOf(new Segment[]{new Segment(this.vertices.get(0), this.vertices.get(1)), new Segment(this.vertices.get(1), this.vertices.get(2)), new Segment(this.vertices.get(2), this.vertices.get(3)), new Segment(this.vertices.get(3), this.vertices.get(0))});
        this.side = this.edges.get(0).getLength();
    }

    public final Segment getDiagonal() {
        return this.diagonal;
    }

    public final List<PointF> getVertices() {
        return this.vertices;
    }

    public final List<Segment> getEdges() {
        return this.edges;
    }

    public final float getSide() {
        return this.side;
    }

    public final boolean contains(PointF point) {
        // A degenerate square is a single point, so membership means lying within EPSILON of the
        // first vertex.
        if (this.side < 1.0E-6f) {
            if (MathUtilsKt.distance(this.vertices.get(0), point) < 1.0E-6f) {
                return true;
            }
            return false;
        }
        // Unit vectors along the edges to vertices 1 and 3 form the axes. Dot products give the
        // point's coordinates in that frame, and both must lie within [0, side] with EPSILON
        // slack.
        Vector unitVector = new Segment(this.vertices.get(0), this.vertices.get(1)).toUnitVector();
        Vector unitVector2 = new Segment(this.vertices.get(0), this.vertices.get(3)).toUnitVector();
        Vector vector = new Vector(point.x - this.vertices.get(0).x, point.y - this.vertices.get(0).y);
        PointF projected = new PointF((unitVector.getX() * vector.getX()) + (unitVector.getY() * vector.getY()), (unitVector2.getX() * vector.getX()) + (unitVector2.getY() * vector.getY()));
        float side = getSide();
        if (-1.0E-6f > projected.x || projected.x > side + 1.0E-6f || -1.0E-6f > projected.y || projected.y > side + 1.0E-6f) {
            return false;
        }
        return true;
    }
}
