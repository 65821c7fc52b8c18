/*
 * Represents a polynomial with coefficients in one GaloisField, stored highest degree first with
 * leading zeros stripped, so the degree is the length minus one. Addition XORs matching
 * coefficients, multiplication convolves them with field multiply, and divide runs long division
 * using the field's inverse and monomials. This class never writes its array after construction,
 * but the array can be the caller's own.
 */
package math.galois;

final class GaloisPoly {
   private final int[] coefficients;
   private final GaloisField field;

   GaloisPoly(GaloisField field, int[] coefficients) {
      // An empty array throws, and an all-zero array of any length becomes the single-entry zero
      // [0].
      if(coefficients.length == 0) {
         throw new IllegalArgumentException();
      } else {
         this.field = field;
         int length = coefficients.length;
         int firstNonZero;
         // Stripping copies the array, so only input without a leading zero keeps the caller's
         // array. For example, [0,0,3,1] becomes [3,1], degree 1.
         if(length > 1 && coefficients[0] == 0) {
            // Strip leading zero coefficients
            for(firstNonZero = 1; firstNonZero < length && coefficients[firstNonZero] == 0; ++firstNonZero) {
            }

            if(firstNonZero == length) {
               this.coefficients = new int[]{0};
            } else {
               this.coefficients = new int[length - firstNonZero];
               System.arraycopy(coefficients, firstNonZero, this.coefficients, 0, this.coefficients.length);
            }
         } else {
            this.coefficients = coefficients;
         }
      }
   }

   /**
    * In characteristic 2, adding and subtracting are both XOR, so this method also subtracts.
    */
   GaloisPoly add(GaloisPoly other) {
      if(!this.field.equals(other.field)) {
         throw new IllegalArgumentException("GenericGFPolys do not have same GenericGF field");
      } else if(this.isZero()) {
         return other;
      } else if(other.isZero()) {
         return this;
      } else {
         // The arrays are aligned at the low-degree end: the top lengthDiff entries of the longer
         // array are copied, and the rest are XORed. For example, [1,2,3] + [4,5] gives [1, 2^4,
         // 3^5] = [1,6,6].
         int[] larger = this.coefficients;
         int[] smaller = other.coefficients;
         if(larger.length <= smaller.length) {
            int[] swap = larger;
            larger = smaller;
            smaller = swap;
         }

         int[] sum = new int[larger.length];
         int lengthDiff = larger.length - smaller.length;
         System.arraycopy(larger, 0, sum, 0, lengthDiff);

         for(int i = lengthDiff; i < larger.length; ++i) {
            sum[i] = GaloisField.addOrSubtract(smaller[i - lengthDiff], larger[i]);
         }

         // The constructor strips any leading zeros left by cancellation. For example, [3,1] +
         // [3,2] gives [0,3], which becomes [3].
         return new GaloisPoly(this.field, sum);
      }
   }

   /**
    * Returns {quotient, remainder} where this equals quotient times other plus remainder, and the
    * remainder is zero or has a lower degree than other.
    */
   GaloisPoly[] divide(GaloisPoly other) {
      if(!this.field.equals(other.field)) {
         throw new IllegalArgumentException("GenericGFPolys do not have same GenericGF field");
      } else if(other.isZero()) {
         throw new IllegalArgumentException("Divide by 0");
      } else {
         GaloisPoly quotient = this.field.getZero();
         int leadingCoefficient = other.getCoefficient(other.getDegree());
         int inverseLeading = this.field.inverse(leadingCoefficient);
         GaloisPoly remainder;
         GaloisPoly term;

         // Each pass cancels the remainder's leading term. scale is the remainder's leading
         // coefficient divided by other's, the divisor is shifted by the degree gap, scaled and
         // added (that is, subtracted), and the same monomial joins the quotient. The degree drops
         // every pass, so the loop ends.
         for(remainder = this; remainder.getDegree() >= other.getDegree() && !remainder.isZero(); remainder = remainder.add(term)) {
            int degreeDiff = remainder.getDegree() - other.getDegree();
            int scale = this.field.multiply(remainder.getCoefficient(remainder.getDegree()), inverseLeading);
            term = other.multiplyByMonomial(degreeDiff, scale);
            quotient = quotient.add(this.field.buildMonomial(degreeDiff, scale));
         }

         return new GaloisPoly[]{quotient, remainder};
      }
   }

   GaloisPoly multiply(GaloisPoly other) {
      if(!this.field.equals(other.field)) {
         throw new IllegalArgumentException("GenericGFPolys do not have same GenericGF field");
      } else if(!this.isZero() && !other.isZero()) {
         int[] thisCoefficients = this.coefficients;
         int thisLength = thisCoefficients.length;
         int[] otherCoefficients = other.coefficients;
         int otherLength = otherCoefficients.length;
         // The product needs length thisLength+otherLength-1, which is the sum of the degrees plus
         // one. Every pair of terms whose indices add to the same position is XORed into that
         // slot.
         int[] product = new int[thisLength + otherLength - 1];

         for(int i = 0; i < thisLength; ++i) {
            int coefficient = thisCoefficients[i];

            for(int j = 0; j < otherLength; ++j) {
               int index = i + j;
               product[index] = GaloisField.addOrSubtract(product[index], this.field.multiply(coefficient, otherCoefficients[j]));
            }
         }

         return new GaloisPoly(this.field, product);
      } else {
         return this.field.getZero();
      }
   }

   /**
    * Multiplies by coefficient times x^degree. The scaled coefficients fill the front, and the
    * degree trailing zeros left from array creation shift every term up.
    */
   GaloisPoly multiplyByMonomial(int degree, int coefficient) {
      if(degree < 0) {
         throw new IllegalArgumentException();
      } else if(coefficient == 0) {
         return this.field.getZero();
      } else {
         int length = this.coefficients.length;
         int[] product = new int[degree + length];

         for(int i = 0; i < length; ++i) {
            product[i] = this.field.multiply(this.coefficients[i], coefficient);
         }

         return new GaloisPoly(this.field, product);
      }
   }

   @Override
   public String toString() {
      // Prints terms from the highest degree down, writing non-unit coefficients as powers of the
      // generator a, e.g. "a^3x^2 + x + 1".
      StringBuilder builder = new StringBuilder(this.getDegree() * 8);

      for(int degree = this.getDegree(); degree >= 0; --degree) {
         int coefficient = this.getCoefficient(degree);
         if(coefficient != 0) {
            if(coefficient < 0) {
               builder.append(" - ");
               coefficient = -coefficient;
            } else if(builder.length() > 0) {
               builder.append(" + ");
            }

            if(degree == 0 || coefficient != 1) {
               int alphaPower = this.field.log(coefficient);
               if(alphaPower == 0) {
                  builder.append('1');
               } else if(alphaPower == 1) {
                  builder.append('a');
               } else {
                  builder.append("a^");
                  builder.append(alphaPower);
               }
            }

            if(degree != 0) {
               if(degree == 1) {
                  builder.append('x');
               } else {
                  builder.append("x^");
                  builder.append(degree);
               }
            }
         }
      }

      return builder.toString();
   }

   /**
    * Degree counts from the low end, so degree 0 is the last array entry, and a degree above
    * getDegree throws.
    */
   int getCoefficient(int degree) {
      return this.coefficients[this.coefficients.length - 1 - degree];
   }

   /**
    * Returns the internal array itself, highest degree first, so any change to it changes this
    * polynomial.
    */
   int[] getCoefficients() {
      return this.coefficients;
   }

   int getDegree() {
      return this.coefficients.length - 1;
   }

   /**
    * Checking slot 0 is enough because leading zeros are stripped, so only the zero polynomial
    * starts with 0.
    */
   boolean isZero() {
      boolean zero;
      if(this.coefficients[0] == 0) {
         zero = true;
      } else {
         zero = false;
      }

      return zero;
   }
}
