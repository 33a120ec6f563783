/*
 * Carries an image URL and a radioId as a @NetData request bean, with public fields plus getters
 * and setters. equals, hashCode and toString each cover both fields in the same order, and equals
 * asks the other object's canEqual so that subclasses can keep the comparison symmetric.
 */
package app.dynamic.model;

import app.text.StringHelpers;

import com.milavia.coverface.annotation.NetData;

@NetData
public class ProgramSignUpReq {

    // ================================================================================================================
    // Variable
    // ================================================================================================================

    public String imageUrl;
    public long radioId;

    // ================================================================================================================
    // Getters And Setters
    // ================================================================================================================

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public long getRadioId() {
        return radioId;
    }

    public void setRadioId(long radioId) {
        this.radioId = radioId;
    }

    // ================================================================================================================
    // Override
    // ================================================================================================================

    @Override
    public boolean equals(Object o) {
        if (o == this)
            return true;
        if (!(o instanceof ProgramSignUpReq))
            return false;
        final ProgramSignUpReq other = (ProgramSignUpReq) o;
        // If the other object's canEqual rejects this one, the objects are unequal even though
        // both pass the instanceof test.
        if (!other.canEqual(this))
            return false;
        final Object this$imageUrl = getImageUrl();
        final Object other$imageUrl = other.getImageUrl();
        // Two null URLs count as equal, a null against a non-null URL does not, and otherwise
        // String.equals decides.
        if (this$imageUrl == null ? other$imageUrl != null : !this$imageUrl.equals(other$imageUrl))
            return false;
        if (getRadioId() != other.getRadioId())
            return false;
        return true;
    }

    public boolean canEqual(Object other) {
        return other instanceof ProgramSignUpReq;
    }

    @Override
    public int hashCode() {
        // Worked example: a null imageUrl and a radioId of 5 give 1 * 59 + 43 = 102, then 102 * 59
        // + 5 = 6023.
        final int PRIME = 59;
        int result = 1;
        final Object $imageUrl = getImageUrl();
        result = result * PRIME + ($imageUrl == null ? 43 : $imageUrl.hashCode());
        final long $radioId = getRadioId();
        // Folds the long into an int by xoring its upper 32 bits into the lower ones; a small
        // non-negative radioId adds itself unchanged.
        result = result * PRIME + (int) ($radioId >>> 32 ^ $radioId);
        return result;
    }

    @Override
    public String toString() {
        // Produces ProgramSignUpReq(imageUrl=..., radioId=...) with the fields in declaration
        // order.
        return StringHelpers.newBuilderFrom("ProgramSignUpReq(imageUrl=").append(getImageUrl()).append(", radioId=").append(getRadioId()).append(")")
                .toString();
    }
}
