/*
 * List kinds, each with an int value that UserFilter writes to a Parcel and matches on when
 * reading back.
 */
package app.social.request;

public enum UserListType
{
    USER_LIST_TYPE_NONE(0), USER_LIST_TYPE_NIKENAME_QUERY(1),
    USER_LIST_TYPE_CITY_CHECK(2), USER_LIST_TYPE_VIP(3), USER_LIST_TYPE_NEW_REGIST(4), USER_LIST_TYPE_GODDESS(5);
    public int value;

    UserListType(int value)
    {
        this.value = value;
    }
}
