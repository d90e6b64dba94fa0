/*
 * Maps the top-level JSON reply through Gson, with the keys IsResult, Message and ResultList
 * filling the three fields by their SerializedName names.
 */
package com.normeria.model.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Model_ApiResponse {

    @SerializedName("IsResult")
    @Expose
    private Integer isResult;
    @SerializedName("Message")
    @Expose
    private String message;
    /**
     * Left null when the reply lacks ResultList; each element is read as a Model_LBUserList.
     */
    @SerializedName("ResultList")
    @Expose
    private List<Model_LBUserList> resultList = null;

    public Integer getIsResult() {
        return isResult;
    }

    public String getMessage() {
        return message;
    }

    public List<Model_LBUserList> getResultList() {
        return resultList;
    }

    public void setIsResult(Integer isResult) {
        this.isResult = isResult;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setResultList(List<Model_LBUserList> resultList) {
        this.resultList = resultList;
    }
}
