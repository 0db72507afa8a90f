/*
 * Holds one address record: an int AddressId, a default flag, and strings for content, location,
 * mobile and personal name, all behind plain accessors with no validation.
 */
package com.fentazo.wsd.kangaibang.bean.circle.shop;

public class AddressBean {

    /**
     * Reads 0 until setAddressId runs.
     */
    private int AddressId;
    private String Content;
    private boolean IsDefault;
    private String Location;
    private String Mobile;
    private String PersonalName;

    public int getAddressId() {
        return AddressId;
    }

    public void setAddressId(int AddressId) {
        this.AddressId = AddressId;
    }

    public String getContent() {
        return Content;
    }

    public void setContent(String Content) {
        this.Content = Content;
    }

    /**
     * Adding "is" to the field name IsDefault gives isIsDefault, so there is no isDefault()
     * method.
     */
    public boolean isIsDefault() {
        return IsDefault;
    }

    public void setIsDefault(boolean IsDefault) {
        this.IsDefault = IsDefault;
    }

    public String getLocation() {
        return Location;
    }

    public void setLocation(String Location) {
        this.Location = Location;
    }

    public String getMobile() {
        return Mobile;
    }

    public void setMobile(String Mobile) {
        this.Mobile = Mobile;
    }

    public String getPersonalName() {
        return PersonalName;
    }

    public void setPersonalName(String PersonalName) {
        this.PersonalName = PersonalName;
    }
}
