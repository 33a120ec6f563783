/*
 * Holds the request values for one page of comments on a radio item: pn, ps (20 unless set) and
 * radioId. equals and hashCode both cover all three fields, so two requests for the same page and
 * target compare equal.
 */
package app.model;

import app.text.StringHelpers;

import com.milavia.coverface.annotation.NetData;

/**
 * desc: 评论请求参数
 */
@NetData
public class CommentParam {

    public int pn;

    /**
     * A new object carries 20 unless setPs is called.
     */
    public int ps = 20;

    /**
     * This is a long here, while CommentInfo keeps its radioId as an int.
     */
    public long radioId;

    public boolean canEqual(Object other) {
        return other instanceof CommentParam;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof CommentParam)) return false;
        final CommentParam other = (CommentParam) o;
        // Rejects the other object if its canEqual refuses this one, which keeps equals symmetric
        // across subclasses.
        if (!other.canEqual((Object) this)) return false;
        if (this.getPn() != other.getPn()) return false;
        if (this.getPs() != other.getPs()) return false;
        return this.getRadioId() == other.getRadioId();
    }

    public int getPn() {
        return this.pn;
    }

    public int getPs() {
        return this.ps;
    }

    public long getRadioId() {
        return this.radioId;
    }

    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        result = result * PRIME + this.getPn();
        result = result * PRIME + this.getPs();
        final long $radioId = this.getRadioId();
        // With pn 0, ps 20 and radioId 5, the result runs 1*59+0 = 59, then 59*59+20 = 3501, then
        // 3501*59+5 = 206564.
        result = result * PRIME + (int) ($radioId >>> 32 ^ $radioId);
        return result;
    }

    public void setPn(int pn) {
        this.pn = pn;
    }

    public void setPs(int ps) {
        this.ps = ps;
    }

    public void setRadioId(long radioId) {
        this.radioId = radioId;
    }

    @Override
    public String toString() {
        return StringHelpers.newBuilder("CommentParm(pn=").append(this.getPn()).append(", ps=").append(this.getPs()).append(", radioId=")
                .append(this.getRadioId()).append(")").toString();
    }
}
