/*
 * Jackson-mapped row of a budget payment. The @JsonProperty on each field gives the upper-case
 * JSON key, such as ADDITIONAL_INFO, so renaming a getter or setter does not change the key. Each
 * field has a setter, so a reader can fill a row one key at a time.
 */
package ua.com.galvofen.autoclient.app.ua_payment;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

import java.math.BigDecimal;

import ua.com.galvofen.autoclient.format.json.BigDecimalSerializer;

/**
 * One row of a budget payment to the single account: the budget account, the amount paid to it,
 * the payment category and the additional information.
 */
public class BpSingleAccountRow {
    @JsonProperty("ADDITIONAL_INFO")
    private String additionalInfo;
    @JsonProperty("CATEGORY")
    private String category;
    @JsonProperty("CATEGORY_DETAILS")
    private String categoryDetails;
    /**
     * BigDecimalSerializer writes the amount as a plain JSON string, so 1E+2 goes out as "100"
     * rather than in exponent form. Only writing is customized here; reading uses Jackson's own
     * BigDecimal handling.
     */
    @JsonProperty("TOTAL_AMOUNT") @JsonSerialize(using = BigDecimalSerializer.class)
    private BigDecimal totalAmount;

    public String getAdditionalInfo() {
        return additionalInfo;
    }

    public void setAdditionalInfo(String additionalInfo) {
        this.additionalInfo = additionalInfo;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getCategoryDetails() {
        return categoryDetails;
    }

    public void setCategoryDetails(String categoryDetails) {
        this.categoryDetails = categoryDetails;
    }

    public BigDecimal getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(BigDecimal totalAmount) {
        this.totalAmount = totalAmount;
    }
}
