/*
 * Implements arithmetic in a binary Galois field of a given size, built from a reduction
 * polynomial passed as an int bitmask. The constructor fills exponent and log tables, after which
 * multiply, inverse and log are table lookups and addition is XOR. The field owns the shared zero
 * and one polynomials and builds monomials for GaloisPoly division. Several ready fields are
 * created statically, and two more names alias existing ones.
 */
package math.galois;

public final class GaloisField {
   public static final GaloisField FIELD_19;
   public static final GaloisField FIELD_1033;
   public static final GaloisField FIELD_285;
   public static final GaloisField FIELD_301;
   public static final GaloisField FIELD_4201;
   public static final GaloisField FIELD_67;
   public static final GaloisField FIELD_DATA_MATRIX;
   public static final GaloisField FIELD_QR_DEFAULT;
   private final int[] expTable;
   /**
    * Kept only for callers through getGeneratorBase; no arithmetic in this class reads it.
    */
   private final int generatorBase;
   private final int[] logTable;
   private final GaloisPoly one;
   private final int primitive;
   private final int size;
   private final GaloisPoly zero;

   static {
      FIELD_4201 = new GaloisField(4201, 4096, 1);
      FIELD_1033 = new GaloisField(1033, 1024, 1);
      FIELD_67 = new GaloisField(67, 64, 1);
      FIELD_19 = new GaloisField(19, 16, 1);
      FIELD_285 = new GaloisField(285, 256, 0);
      FIELD_301 = new GaloisField(301, 256, 1);
      FIELD_QR_DEFAULT = FIELD_285;
      FIELD_DATA_MATRIX = FIELD_301;
   }

   public GaloisField(int primitive, int size, int generatorBase) {
      this.primitive = primitive;
      this.size = size;
      this.generatorBase = generatorBase;
      this.expTable = new int[size];
      this.logTable = new int[size];
      int value = 1;

      // Each step multiplies by the generator, which is a left shift. When the value reaches size,
      // it is XORed with primitive and masked to size-1. For example, in FIELD_19 (size 16), 8
      // shifts to 16, 16 XOR 19 gives 3, so exp[4] is 3. The mask assumes size is a power of two.
      for(int i = 0; i < size; ++i) {
         this.expTable[i] = value;
         value <<= 1;
         if(value >= size) {
            value = (value ^ this.primitive) & size - 1;
         }
      }

      // The loop stops at size-2 because the powers repeat after size-1 steps, so exp[size-1] is 1
      // again and would overwrite log[1] = 0. log[0] stays 0 but is never a valid result.
      for(int i = 0; i < size - 1; ++i) {
         this.logTable[this.expTable[i]] = i;
      }

      this.zero = new GaloisPoly(this, new int[]{0});
      this.one = new GaloisPoly(this, new int[]{1});
   }

   static int addOrSubtract(int a, int b) {
      return a ^ b;
   }

   /**
    * Coefficients are stored highest degree first, so the coefficient goes in slot 0 followed by
    * degree zeros. For example, degree 2 with coefficient 5 gives [5,0,0]. A zero coefficient
    * returns the shared zero.
    */
   GaloisPoly buildMonomial(int degree, int coefficient) {
      if(degree < 0) {
         throw new IllegalArgumentException();
      } else if(coefficient == 0) {
         return this.zero;
      } else {
         int[] coefficients = new int[degree + 1];
         coefficients[0] = coefficient;
         return new GaloisPoly(this, coefficients);
      }
   }

   /**
    * power must lie in 0..size-1, or the array index throws.
    */
   int exp(int power) {
      return this.expTable[power];
   }

   public int getGeneratorBase() {
      return this.generatorBase;
   }

   GaloisPoly getZero() {
      return this.zero;
   }

   /**
    * Uses a^(size-1) = 1, so the inverse of a^k is a^(size-1-k). For example, in size 16 a value
    * with log 4 maps to exp[11], and 1 maps to exp[15], which is 1.
    */
   int inverse(int value) {
      if(value == 0) {
         throw new ArithmeticException();
      } else {
         int fieldSize = this.size;
         return this.expTable[fieldSize - this.logTable[value] - 1];
      }
   }

   int log(int value) {
      if(value == 0) {
         throw new IllegalArgumentException();
      } else {
         return this.logTable[value];
      }
   }

   int multiply(int a, int b) {
      // Log exponents are added modulo size-1 because the powers repeat with that period. A zero
      // operand returns 0 directly, since zero has no log.
      return a != 0 && b != 0?this.expTable[(this.logTable[a] + this.logTable[b]) % (this.size - 1)]:0;
   }

   @Override
   public String toString() {
      StringBuilder builder = new StringBuilder();
      builder.append("GF(0x");
      builder.append(Integer.toHexString(this.primitive));
      builder.append(',');
      builder.append(this.size);
      builder.append(')');
      return builder.toString();
   }
}
