/*
 * Random number helpers for picking distinct integers from a range and for building small
 * arithmetic exercises.
 */
package com.valnevex.platform.utils;

import java.util.Random;

public class RandomUtil {

    /**

     * 获取给定区间[min,max)内随机不重复的num个数字

     * */

    public static int[] randomCommon(int min, int max, int num){
        int count = 0;
        // Returns null when the range is inverted or num exceeds max-min+1.
        if(num > (max-min+1) || max < min){
            return null;
        }
        int result[] = new int[num];

        // When num equals the range size, the whole range [min,max) is returned in ascending
        // order; for example 1,5,4 gives [1,2,3,4].
        if (num==max-min){
            int j=0;
            for (int i=min;i<max;i++){
                result[j]=i;
                j++;
            }
            return result;

        }
        // Otherwise it draws from [min,max) and discards any value already in result.
        while(count < num){
            int number = (int)(Math.random() * (max - min)) + min;

            boolean flag = true;
            for(int j = 0; j < num; j++){
                if(number == result[j]){
                    flag = false;
                    break;
                }
            }
            if(flag){
                result[count] = number;
                count++;
            }
        }
        return result;
    }

    public static String[] createArithmetic() {
        Random random = new Random();
        int a = random.nextInt(9) + 1;
        int b = random.nextInt(9) + 1;
        int c = random.nextInt(9) + 1;
        int result = 0;
        String str = "";
        // An even b gives a×b+c, an odd b gives a×b-c; for example 3,4,5 returns
        // {"3","4","+","5","17"}. Results can be negative, as 1×1-9 = -8.
        int x = b % 2;
        if (x == 0) {
            result = a * b + c;
            str = a + "×" + b + "+" + c + "=";
        } else {
            result = a * b - c;
            str = a + "×" + b + "-" + c + "=";
        }
        String[] strs2=new String[]{a+"",b+"",(x==0?"+":"-"),c+"",result+""};
        return strs2;
    }
}
