package c.e.a;

/**
 * 最终类，继承自 o，并以自身类型作为第一个类型参数
 */
public final class b_2<TranscodeType>
        extends o<b_2<TranscodeType>, TranscodeType> {

}
