/*
 * Parses a shape object into ShapeData from a closed flag, a vertex list and in and out tangents
 * stored as offsets from their vertex. Each consecutive vertex pair becomes one cubic curve whose
 * control points are a vertex plus its tangent, and a closed shape gets one more curve back to the
 * first vertex.
 */
package app.shape;

import android.graphics.PointF;

import app.util3.JsonReader;
import app.curve.CubicCurveData;
import app.model.ShapeData;
import app.math.MathUtils;
import app.options.ApiDescriptor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ShapeDataParser implements ValueParser {
  public static final ShapeDataParser INSTANCE = new ShapeDataParser();

  public static final ApiDescriptor NAMES = ApiDescriptor.of("c", "v", "i", "o");

  @Override public final Object parse(JsonReader reader, float scale) {
    // The object may be wrapped in an array.
    if (reader.peek() == 1) {
      reader.beginArray();
    }

    reader.beginObject();
    boolean closed = false;
    List<PointF> inTangents = null;
    List<PointF> outTangents = null;
    List<PointF> shapePoints = null;

    while (reader.hasNext()) {
      // Indexes follow NAMES: 0 is "c", 1 is "v", 2 is "i" and 3 is "o"; any other key is skipped
      // along with its value.
      switch (reader.selectName(NAMES)) {
        case 0:
          closed = reader.nextBoolean();
          break;
        case 1:
          shapePoints = PathPointParser.parsePoints(reader, scale);
          break;
        case 2:
          inTangents = PathPointParser.parsePoints(reader, scale);
          break;
        case 3:
          outTangents = PathPointParser.parsePoints(reader, scale);
          break;
        default:
          reader.skipName();
          reader.skipValue();
      }
    }
    reader.endObject();

    // Closes the optional wrapping array opened before the object.
    if (reader.peek() == 2) {
      reader.endArray();
    }

    // All three lists are required, and the curve loop also needs both tangent lists to be at
    // least as long as the vertex list, or get throws.
    if (inTangents == null || outTangents == null || shapePoints == null) {
      throw new IllegalArgumentException("Shape data was missing information.");
    }

    if (shapePoints.isEmpty()) {
      return new ShapeData(new PointF(), false, Collections.<CubicCurveData>emptyList());
    }

    int length = shapePoints.size();
    PointF vertex = shapePoints.get(0);
    List<CubicCurveData> curves = new ArrayList<>(length);
    // Three open vertices make two curves, v0 to v1 and v1 to v2, and the start point v0 is passed
    // to ShapeData separately.
    for (int i = 1; i < length; i++) {
      PointF vertex1 = shapePoints.get(i);
      PointF vertex0 = shapePoints.get(i - 1);

      PointF cp1 = MathUtils.addPoints(vertex0, outTangents.get(i - 1));
      PointF cp2 = MathUtils.addPoints(vertex1, inTangents.get(i));

      curves.add(new CubicCurveData(cp1, cp2, vertex1));
    }
    if (closed) {
      PointF vertex1 = shapePoints.get(0);
      PointF vertex0 = shapePoints.get(length - 1);

      PointF cp1 = MathUtils.addPoints(vertex0, outTangents.get(length - 1));
      PointF cp2 = MathUtils.addPoints(vertex1, inTangents.get(0));

      curves.add(new CubicCurveData(cp1, cp2, vertex1));
    }
    return new ShapeData(vertex, closed, curves);
  }
}
