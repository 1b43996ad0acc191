/*
 * Turns a string of decimal digits back into text. Digits are read one at a time into a growing
 * number. Each time that number is a multiple of a fixed divisor with a quotient above 32, the
 * quotient is emitted as a character and the number starts over.
 */
package com.elmefen.biblewordsearch;

public class NumberStringDecoder {
    public NumberStringDecoder() {
    }
    public static String decode(String str){
        int num = 9881;
        // smallest divisor of num starting at 10; every encoded character is a multiple of it
        int i= 10;
        prime9881LoopLabel:
        for( ; i <=(int)Math.sqrt(num); i++)
                if (num%i == 0)
                    break prime9881LoopLabel;
        StringBuilder builder = new StringBuilder();
        Integer loopInt = 0;
        String currentNumberString = "";
        // The input must be digits only, since anything else makes Integer.valueOf throw
        // NumberFormatException. Trailing digits that never complete a character are dropped.
        while (loopInt < str.length()) {
            currentNumberString = currentNumberString + str.substring(loopInt, loopInt+1);
            String temp = currentNumberString;
            int potentialNumber = Integer.valueOf(temp);
            // The test for a quotient above 32 stops short prefixes such as 0, which divide
            // evenly, from ending a character early.
            if((potentialNumber % i == 0) && (potentialNumber / i > 32)){
                builder.append((char) (potentialNumber / i));
                currentNumberString = "";
            }
            loopInt++;
        }
        return builder.toString();
    }
}
