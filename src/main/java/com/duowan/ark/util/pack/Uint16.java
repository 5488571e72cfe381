/*
 * Stores an int as a non-negative long, printed in decimal and compared by value. A negative input
 * is read as its unsigned 32-bit pattern, so -1 becomes 4294967295.
 */
package com.duowan.ark.util.pack;

public class Uint16  {
    private  long value;

    public Uint16(int v){
        super();
        if(v<0){
            // toBinaryString gives the 32-bit two's-complement digits, and parsing them in base 2
            // as a long makes them unsigned; e.g. -2 gives 4294967294.
            value = Long.valueOf(Integer.toBinaryString(v),2);
        }else{
            value = v;
        }

    }

    public static Uint16 of(int v) {
        return new Uint16(v);
    }

    @Override
    public String toString() {
        return Long.toString(value);
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // Xoring the high and low 32 bits of the long gives the same result as Long.hashCode, so
        // equal values hash alike.
        result = prime * result + (int) (value ^ (value >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        // Exact class match, so a subclass instance holding the same value is not equal.
        if (getClass() != obj.getClass())
            return false;
        Uint16 other = (Uint16) obj;
        if (value != other.value)
            return false;
        return true;
    };

}
