/*
 * Holds the criteria for a user list query (gender, city, list type, online flag and keyword) and
 * can be sent through an Android Parcel. writeToParcel and the Parcel constructor must handle the
 * fields in the same order: gender, cityId, online as a byte, keyword, then the type's int value.
 */
package app.social.request;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import app.text.StringHelpers;

public class UserFilter implements Parcelable
{
    public int gender;
    public int cityId = 0;
    public UserListType type;
    public boolean online = false;
    public String keyword;
    public static final Parcelable.Creator<UserFilter> CREATOR = new UserFilterCreator();

    public UserListType getType()
    {
        return this.type;
    }

    /**
     * type is compared by identity, which is correct for enum constants. keyword is compared with
     * TextUtils.equals, which treats two nulls as equal.
     */
    public boolean equals(Object o)
    {
        if (this == o)
        {
            return true;
        }
        if (o == null)
        {
            return false;
        }
        if (o instanceof UserFilter)
        {
            UserFilter otherFilter = (UserFilter) o;
            return otherFilter.gender == gender && otherFilter.cityId == cityId && otherFilter.type == type
                    && otherFilter.online == online && TextUtils.equals(otherFilter.keyword, keyword);
        }
        return false;
    }

    public String toString()
    {
        return StringHelpers.newBuilderFrom("gender:").append(gender).append(",city:").
                append(cityId).append(",type:").append(type).append(",online:").append(online).append("keyword:").
                append(keyword).toString();
    }

    public int describeContents()
    {
        return 0;
    }

    /**
     * The write order here must match the read order in UserFilter(Parcel); changing one without
     * the other shifts every later field.
     */
    public void writeToParcel(Parcel parcel, int flags)
    {
        parcel.writeInt(gender);
        parcel.writeInt(cityId);
        // The boolean is stored as byte 1 or 0 and read back as true for any nonzero byte.
        parcel.writeByte((byte) (this.online ? 1 : 0));
        parcel.writeString(keyword);
        parcel.writeInt(this.type.value);
    }

    /**
     * Copies field by field, so the keyword String and type constant are shared, not duplicated.
     */
    public void copyFrom(UserFilter other)
    {
        gender = other.gender;
        cityId = other.cityId;
        type = other.type;
        online = other.online;
        keyword = other.keyword;
    }

    public UserFilter(Parcel in)
    {
        this.cityId = 0;
        this.online = false;
        gender = in.readInt();
        cityId = in.readInt();
        this.online = in.readByte() != 0;
        keyword = in.readString();
        int typeInt = in.readInt();
        UserListType[] types = UserListType.values();
        int len = types.length;
        // unknown stored values fall back to NONE
        UserListType result = UserListType.USER_LIST_TYPE_NONE;
        // Linear search of the enum values by their int value; for example, a stored 3 yields
        // USER_LIST_TYPE_VIP.
        for (int i = 0; i < len; ++i)
        {
            UserListType entry = types[i];
            if (entry.value == typeInt)
            {
                result = entry;
                break;
            }
        }
        this.type = result;
    }

    /**
     * Leaves gender at 0 and type and keyword at null until they are assigned.
     */
    public UserFilter()
    {
        this.cityId = 0;
        this.online = false;
    }

}
