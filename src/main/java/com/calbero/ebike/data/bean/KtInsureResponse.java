/*
 * Holds an insurance enrollment result as a plain data object. Lombok's @Data generates getters,
 * setters, equals, hashCode and toString for this class and both nested classes, and all three
 * implement Serializable. The nested classes are element types for two separate lists, and they
 * share only the kindAmountStr and kindName field names.
 */
package com.calbero.ebike.data.bean;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * 投保结果数据返回
 */
@Data
public class KtInsureResponse implements Serializable {

    private String insureName;
    private String code;
    private String endDate;
    private String policyNo;
    private String occupationWorkCode;
    private String policyStatus;
    private String productName;
    private String priceFlag;
    private String appntSex;
    private String insuredIdentifyNo;
    private String insuredMP;
    private String appntEmail;
    private String insuredIdentifyType;
    private String appntBirthDate;
    private String applyIdentifyType;
    /**
     * Boxed Integer, so it is null until set; unboxing it into an int while null throws
     * NullPointerException.
     */
    private Integer price;
    private String applyIdentifyNo;
    private String insuredName;
    private String companyCode;
    private String productId;
    private String payMode;
    private String relationToAppnt;
    private String productStatus;
    private String fromId;
    private String insuredSex;
    private String appntMP;
    private String occupationCode;
    private String insuredEmail;
    private String intermediaryCode;
    private String insuredBirthDate;
    private String insuredSocial;
    private String insuredAddress;
    private String startDate;
    private String userId;
    private String businessId;
    private String orderNo;
    /**
     * Boxed like price, so callers must check for null before comparing or unboxing.
     */
    private Integer payState;

    /**
     * The two list fields differ by one letter but hold different element types; both stay null
     * until a setter assigns them.
     */
    private List<KindListsBean> kindLists;
    private List<KindListBean> kindList;

    @Data
    public static class KindListsBean implements Serializable {

        private String kindAmountStr;
        private Integer uwInsured;
        private String claimDutyCode;
        private String kindName;
        private String claimDutyName;
    }

    @Data
    public static class KindListBean implements Serializable {

        private String clauseCode;
        private String kindAmountStr;
        private Integer amount;
        private String kindCode;
        private String endDate;
        private String clauseName;
        private String kindName;
        private String itemNo;
        private String clauseVersion;
        private String startDate;
        private String kindInd;
        /**
         * kindAmount, amount and kindAmountStr are separate fields, and nothing here keeps them
         * consistent with each other.
         */
        private Integer kindAmount;
    }
}
