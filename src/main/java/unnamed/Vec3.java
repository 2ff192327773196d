package unnamed;

import com.badlogic.gdx.math.Matrix4;

import java.io.Serializable;

/**
 * A vector with 3 components.
 */
public final class Vec3 implements Serializable {
    /**
     * A fixed serial version keeps serialized vectors readable while the fields stay the same.
     */
    private static final long serialVersionUID = 3840054589595372522L;

    /**
     * X-axis
     */
    public float x;

    /**
     * Y-axis
     */
    public float y;

    /**
     * Z-axis
     */
    public float z;

    /**
     * @param x X-component of new vector
     * @param y Y-component of new vector
     * @param z Z-component of new vector
     */
    public Vec3(float x, float y, float z) {
        this.setValues(x, y, z);
    }

    /**
     * @return The euclidean length squared
     */
    public final float len2() {
        return this.x * this.x + this.y * this.y + this.z * this.z;
    }

    /**
     * Normalizes this vector unless its length is zero or one.
     */
    public final void normalize() {
        float len2 = this.len2();
        // Zero is skipped to avoid dividing by zero, and one is skipped because the vector is
        // already unit length. For example, (3,4,0) has len2 25, is scaled by 0.2 and becomes
        // (0.6,0.8,0).
        if (len2 != 0.f && len2 != 1.f) {
            this.scale(1.f / (float) Math.sqrt(len2));
        }
    }

    /**
     * Multiplies this vector by a scalar value.
     */
    public final void scale(float value) {
        this.setValues(this.x * value, this.y * value, this.z * value);
    }

    /**
     * Sets the components of this vector from the given vector.
     */
    public final void setFrom(Vec3 vector) {
        this.setValues(vector.x, vector.y, vector.z);
    }

    /**
     * Sets the components of this vector.
     */
    public final void setValues(float x, float y, float z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    /**
     * Subtracts a vector from this vector.
     */
    public final void subtract(Vec3 vector) {
        this.sub(vector.x, vector.y, vector.z);
    }

    /**
     * Subtracts the given values from this vector.
     */
    public final void sub(float x, float y, float z) {
        this.setValues(this.x - x, this.y - y, this.z - z);
    }

    /**
     * Multiplies the vector by a matrix.
     */
    public final void mul(Matrix4 transformMatrix) {
        float[] val = transformMatrix.a;
        // The vector is treated as a point with w of 1, so the translation in val[12] to val[14]
        // is added. Temporaries are needed because every result reads the old x, y and z.
        float x1 = x * val[0] + y * val[4] + z * val[8] + val[12];
        float y1 = x * val[1] + y * val[5] + z * val[9] + val[13];
        float z1 = x * val[2] + y * val[6] + z * val[10] + val[14];
        x = x1;
        y = y1;
        z = z1;
    }

    /**
     * Calculates the cross product of this vector and another.
     */
    public final void cross(final Vec3 vector) {
        // All three arguments are computed from the old components before any is assigned, so
        // updating in place is correct. For example, (1,0,0) crossed with (0,1,0) gives (0,0,1).
        this.setValues(
            this.y * vector.z - this.z * vector.y,
            this.z * vector.x - this.x * vector.z,
            this.x * vector.y - this.y * vector.x
        );
    }

    /**
     * Multiplies the vector by the upper 3x3 part of the matrix, ignoring its translation.
     */
    public final void mulDirection(Matrix4 mat) {
        float[] l_mat = mat.a;
        float vX = this.x * l_mat[0] + this.y * l_mat[4] + this.z * l_mat[8];
        float vY = this.x * l_mat[1] + this.y * l_mat[5] + this.z * l_mat[9];
        float vZ = this.x * l_mat[2] + this.y * l_mat[6] + this.z * l_mat[10];
        this.setValues(vX, vY, vZ);
    }

    /**
     * Multiplies this vector by a matrix, dividing by w component of the resulting vector (r = [x, y, z, w]):
     * <ul>
     * <li>x = r.x / r.w</li>
     * <li>y = r.y / r.w</li>
     * <li>z = r.z / r.w</li>
     * </ul>
     *
     * @param mat The matrix, assumed to be a combined projection and view matrix
     */
    public final void mulProject(Matrix4 mat) {
        float[] l_mat = mat.a;
        // When the w row sums to zero, vW becomes infinite and the components become infinite or
        // NaN.
        float vW = 1f / (this.x * l_mat[3] + this.y * l_mat[7] + this.z * l_mat[11] + l_mat[15]);
        float vX = (this.x * l_mat[0] + this.y * l_mat[4] + this.z * l_mat[8] + l_mat[12]) * vW;
        float vY = (this.x * l_mat[1] + this.y * l_mat[5] + this.z * l_mat[9] + l_mat[13]) * vW;
        float vZ = (this.x * l_mat[2] + this.y * l_mat[6] + this.z * l_mat[10] + l_mat[14]) * vW;
        this.setValues(vX, vY, vZ);
    }

    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null) return false;
        if (getClass() != obj.getClass()) return false;
        Vec3 other = (Vec3) obj;
        // Bit patterns are compared, so NaN equals NaN and 0.0 differs from -0.0. This keeps
        // equals consistent with hashCode.
        if (Float.floatToIntBits(x) != Float.floatToIntBits(other.x)) return false;
        if (Float.floatToIntBits(y) != Float.floatToIntBits(other.y)) return false;
        return Float.floatToIntBits(z) == Float.floatToIntBits(other.z);
    }

    public int hashCode() {
        int result = 1;
        result = 31 * result + Float.floatToIntBits(x);
        result = 31 * result + Float.floatToIntBits(y);
        result = 31 * result + Float.floatToIntBits(z);
        return result;
    }

    public String toString() {
        return "(" + x + "," + y + "," + z + ")";
    }

    /**
     * Shared scratch matrix that every rotate call overwrites.
     */
    public static final Matrix4 TMP_MATRIX;

    /**
     * Rotates this vector by the given angle around the given axis.
     *
     * @param degrees the rotation angle
     */
    public final void rotate(final Vec3 axis, final float degrees) {
        Matrix4 matrix = Vec3.TMP_MATRIX;
        // Zero degrees takes a separate matrix call instead of building an axis rotation.
        if (degrees == 0.0f) {
            matrix.d();
        } else {
            AxisRotation rotation = Matrix4.b;
            rotation.setAxisAngle(axis.x, axis.y, axis.z, degrees);
            matrix.h(rotation);
        }
        this.mul(matrix);
    }

    static {
        new Vec3(1, 0, 0);
        new Vec3(0, 1, 0);
        new Vec3(0, 0, 1);
        new Vec3(0, 0, 0);
        new Vec3(1, 1, 1);
        TMP_MATRIX = new Matrix4();
    }

    /**
     * The no-argument constructor leaves every component at 0.
     */
    public Vec3() {
    }
}
