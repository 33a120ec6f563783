/*
 * Holds a random int drawn afresh for each new instance.
 */
package app.model;

import com.milavia.coverface.annotation.NetData;

import java.util.Random;

@NetData
public class RequestNonce {
    public int r = new Random().nextInt();//随机数
}
