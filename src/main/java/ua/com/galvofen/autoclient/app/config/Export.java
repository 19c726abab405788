package ua.com.galvofen.autoclient.app.config;

import javax.xml.bind.annotation.XmlAttribute;

/**
 * Statement export settings. The dates are given in the forms the Exporter parses: dd.MM.yyyy,
 * "0" or empty for today, "-N" for N days before today.
 */
public class Export {

    private int packageSize;
    private String beginDate;
    private String endDate;
    private boolean allFields;

    /**
     * Number of records asked for in one page.
     */
    @XmlAttribute(name = "package_size", required = true)
    public int getPackageSize() {
        return packageSize;
    }

    public void setPackageSize(int packageSize) {
        this.packageSize = packageSize;
    }

    @XmlAttribute(name = "begin_date")
    public String getBeginDate() {
        return beginDate;
    }

    public void setBeginDate(String beginDate) {
        this.beginDate = beginDate;
    }

    @XmlAttribute(name = "end_date")
    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    @XmlAttribute(name = "all_fields")
    public boolean isAllFields() {
        return allFields;
    }

    public void setAllFields(boolean allFields) {
        this.allFields = allFields;
    }
}
