/*
 * Jackson-bound container of public String fields. Each field name, with its exact case, serves as
 * the JSON key, so renaming a field changes which key it reads. Unknown keys are skipped instead
 * of failing the parse.
 */
package com.telbeza.testzapp.models;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * This class will hold the MetaData for Question
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class QuestionMetaData {

    public String Layout;
    public String IsCustomeQuiz;
    public String Locked;
    public String typeid;
    public String contentArea;
    public String complexity;
    public String cognativeLevel;
    public String secondary_id;
    public String ans;
    public String questionHTML;
    public String optExplHTML;

    public String categoryofhealthAlteration;
    public String clientNeedCategory;
    public String intergratedProcess;
    public String Content;

    public String Unit;

    public String numberOfOptions;

    /**
     * Jackson needs a no-argument constructor to create the object before it fills in the public
     * fields.
     */
    public QuestionMetaData() {
        //Default Constructor
    }

}
