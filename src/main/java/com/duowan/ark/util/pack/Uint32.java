/*
 * Stores an int as an unsigned 32-bit quantity in a long, printed in decimal and compared by
 * value, so the range is 0 to 4294967295.
 */
package com.duowan.ark.util.pack;

public class Uint32  {
    private  long value;

    public Uint32(int v){
        super();
        if(v<0){
            // Parsing the 32 binary digits of a negative int in base 2 gives its unsigned value;
            // e.g. -1 becomes 4294967295 and Integer.MIN_VALUE becomes 2147483648.
            value = Long.valueOf(Integer.toBinaryString(v),2);
        }else{
            value = v;
        }

    }

    public static Uint32 of(int v) {
        return new Uint32(v);
    }

    @Override
    public String toString() {
        return Long.toString(value);
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // Folds the 64-bit value into an int the way Long.hashCode does, keeping hashCode
        // consistent with equals.
        result = prime * result + (int) (value ^ (value >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;
        Uint32 other = (Uint32) obj;
        if (value != other.value)
            return false;
        return true;
    };

}
