/*
 * Jackson-read client profile holding names, passport data, local and Latin address parts, a
 * phone, a client type and a list of specific name/value properties. Snake_case JSON keys are
 * mapped onto the fields through JsonProperty, unknown keys are ignored, and the getters return
 * the values as read. The property list becomes a name-keyed map only when getSpecificProperty is
 * first called, and that map is then kept on the object.
 */
package ua.com.galvofen.autoclient.app.client;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import ua.com.galvofen.autoclient.app.sys_prop.SysOrClnProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Client {
    @JsonProperty("cln_country_location")
    private String clientCountryLocation;
    @JsonProperty("cln_district")
    private String clientDistrict;
    @JsonProperty("cln_house_number")
    private String clnHouseNumber;
    @JsonProperty("cln_office_number")
    private String clnOfficeNumber;
    /**
     * Fields without JsonProperty, such as this one and name, postcode, type and address, bind to
     * JSON keys spelled like the field.
     */
    private String code;
    @JsonProperty("country_code")
    private String countryCode;
    private String name;
    @JsonProperty("passp_num")
    private String passportNumber;
    @JsonProperty("passp_ser")
    private String passportSerial;
    /**
     * Boxed so that an absent or null passp_type is kept as null; getPassportTypeId maps that null
     * to 0.
     */
    @JsonProperty("passp_type")
    private Integer passportTypeId;
    @JsonProperty("pki_address")
    private String pkiAddress;
    @JsonProperty("pki_city")
    private String pkiCity;
    @JsonProperty("pki_state")
    private String pkiState;
    private String postcode;
    /**
     * The Latin address parts below sit beside the local address, postcode and district fields and
     * are read independently; nothing here derives one from the other.
     */
    @JsonProperty("postcode_latin")
    private String postcodeLatin;
    @JsonProperty("postbox_latin")
    private String postboxLatin;
    @JsonProperty("region_latin")
    private String regionLatin;
    @JsonProperty("district_latin")
    private String districtLatin;
    @JsonProperty("street_latin")
    private String streetLatin;
    @JsonProperty("house_name_latin")
    private String houseNameLatin;
    @JsonProperty("office_number_latin")
    private String officeNumberLatin;
    @JsonProperty("city_location_latin")
    private String cityLocationLatin;
    @JsonProperty("addr_line_latin")
    private String addrLineLatin;
    @JsonProperty("addr_cln_latin")
    private String addrClnLatin;
    /**
     * Read through ClientTypeDeserializer rather than by Jackson's default mapping of the raw
     * value.
     */
    @JsonDeserialize(using = ClientTypeDeserializer.class)
    private ClientType type;
    private String address;
    @JsonProperty("address_latin")
    private String addressLatin;
    @JsonProperty("city_eng")
    private String cityEng;
    @JsonProperty("name_eng")
    private String nameEng;
    @JsonProperty("phone_cln")
    private String phone;
    /**
     * Raw name/value list as read from specific_properties; getSpecificProperty indexes it by
     * name.
     */
    @JsonProperty("specific_properties")
    private List<SysOrClnProperty> specificProperties;
    /**
     * Cache built from specificProperties on the first getSpecificProperty call; it is null until
     * then.
     */
    private Map<String, String> specificPropertiesMap;

    public String getClientCountryLocation() {
        return clientCountryLocation;
    }

    public String getClientDistrict() {
        return clientDistrict;
    }

    public String getClnHouseNumber() {
        return clnHouseNumber;
    }

    public String getClnOfficeNumber() {
        return clnOfficeNumber;
    }

    public String getCode() {
        return code;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getName() {
        return name;
    }

    public String getPassportNumber() {
        return passportNumber;
    }

    public String getPassportSerial() {
        return passportSerial;
    }

    public int getPassportTypeId() {
        // The Integer is unboxed only when it is non-null, so a null id returns 0 while 3 returns
        // 3.
        return passportTypeId == null ? 0 : passportTypeId;
    }

    public String getPkiAddress() {
        return pkiAddress;
    }

    public String getPkiCity() {
        return pkiCity;
    }

    public String getPkiState() {
        return pkiState;
    }

    public String getPostcode() {
        return postcode;
    }

    public String getPostcodeLatin() {
        return postcodeLatin;
    }

    public String getPostboxLatin() {
        return postboxLatin;
    }

    public String getRegionLatin() {
        return regionLatin;
    }

    public String getDistrictLatin() {
        return districtLatin;
    }

    public String getStreetLatin() {
        return streetLatin;
    }

    public String getHouseNameLatin() {
        return houseNameLatin;
    }

    public String getOfficeNumberLatin() {
        return officeNumberLatin;
    }

    public String getCityLocationLatin() {
        return cityLocationLatin;
    }

    public String getAddrLineLatin() {
        return addrLineLatin;
    }

    public String getAddrClnLatin() {
        return addrClnLatin;
    }

    public ClientType getType() {
        return type;
    }

    public String getAddress() {
        return address;
    }

    public String getAddressLatin() {
        return addressLatin;
    }

    public String getCityEng() {
        return cityEng;
    }

    public String getNameEng() {
        return nameEng;
    }

    public String getPhone() {
        return phone;
    }

    public String getSpecificProperty(String name) {
        // A list with the same name twice makes Collectors.toMap throw IllegalStateException; the
        // map then stays null, so each later call tries again.
        if (specificPropertiesMap == null) {
            specificPropertiesMap = specificProperties.stream()
                    .collect(Collectors.toMap(SysOrClnProperty::getName, SysOrClnProperty::getValue));
        }
        // Names not in the list give null.
        return specificPropertiesMap.get(name);
    }
}
