/*
 * Plain mutable holder for six contact strings, each reachable as a public field or through a
 * matching getter and setter; nothing validates or normalizes the values.
 */
package app.model2;

public class ContactInfo {

    /**
     * Every field is null until set, so readers must handle absent values; phone and zip are kept
     * as text, which keeps any leading zeros.
     */
    public String phone;
    public String email;
    public String address;
    public String city;
    public String zip;
    public String website;

    public String getZip() {
        return zip;
    }

    public String getWebsite() {
        return website;
    }

    public String getCity() {
        return city;
    }

    public String getEmail() {
        return email;
    }

    public String getAddress() {
        return address;
    }

    public String getPhone() {
        return phone;
    }

    public void setZip(String zip) {
        this.zip = zip;
    }

    public void setWebsite(String website) {
        this.website = website;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
