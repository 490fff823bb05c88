/*
 * Declares the app's HTTP calls for a Retrofit client: each method names a server script relative
 * to the client's base URL and returns a Call that sends nothing until the caller runs execute or
 * enqueue. Most calls are form-encoded POSTs whose @Field names become the form keys, and the
 * converter on the Retrofit instance turns the reply body into the model type in the Call. The GET
 * calls take no arguments and fetch reference lists or the latest id. Key spelling differs from
 * script to script, so the form key, not the Java parameter name, is what the server receives.
 */
package com.dalbenor.fms_native.network;

import com.dalbenor.fms_native.model.ClientFormsDownload;
import com.dalbenor.fms_native.model.ClientModel;
import com.dalbenor.fms_native.model.DashBoardValue;
import com.dalbenor.fms_native.model.JobDetailsModel;
import com.dalbenor.fms_native.model.JobMasterModel;
import com.dalbenor.fms_native.model.JobModels;
import com.dalbenor.fms_native.model.JobSubmittedModel;
import com.dalbenor.fms_native.model.JobsModel;
import com.dalbenor.fms_native.model.LatestIDModel;
import com.dalbenor.fms_native.model.Pro_cat_model;
import com.dalbenor.fms_native.model.ProductF_Model;
import com.dalbenor.fms_native.model.Product_model;
import com.dalbenor.fms_native.model.ProfileModel;
import com.dalbenor.fms_native.model.RecceRevisitJobDetailsModel;
import com.dalbenor.fms_native.model.SubCatModel;
import com.dalbenor.fms_native.model.SuccessMessage;
import com.dalbenor.fms_native.model.SuccessMessageUser;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

public interface APIRequests {

    /**
     * Sends usercode and password as form fields; a rejected login still arrives as a reply parsed
     * into SuccessMessageUser, because Retrofit treats only transport problems as failures and
     * reports non-2xx statuses through Response.isSuccessful.
     */
    @FormUrlEncoded
    @POST("login.php")
    Call<SuccessMessageUser> login(@Field("usercode") String usercode,
                                   @Field("password") String password);

    /**
     * Retrofit leaves out any field whose value is null, so if either argument is null the script
     * receives only the other key.
     */
    @FormUrlEncoded
    @POST("frgt_password.php")
    Call<SuccessMessage> frgt_password(@Field("usercode") String usercode,
                                       @Field("emailid") String emailid);

    /**
     * The four client lists share ClientModel and a single usercode field and differ only in the
     * script they call, so a new list variant needs just another method with its own path.
     */
    @FormUrlEncoded
    @POST("getClients.php")
    Call<ClientModel> getClients(@Field("usercode") String usercode);

    @FormUrlEncoded
    @POST("getClients_F.php")
    Call<ClientModel> getClients_F(@Field("usercode") String usercode);

    @FormUrlEncoded
    @POST("getRecceRevisitClient.php")
    Call<ClientModel> getRecceRevisitClient(@Field("usercode") String usercode);

    @FormUrlEncoded
    @POST("getClientsSales.php")
    Call<ClientModel> getSalesClients(@Field("usercode") String usercode);

    /**
     * The three dashboard counters share DashBoardValue in the same way and differ only by script
     * suffix.
     */
    @FormUrlEncoded
    @POST("getDashBoardCount.php")
    Call<DashBoardValue> getDashBoardCount(@Field("usercode") String usercode);

    @FormUrlEncoded
    @POST("getDashBoardCount_F.php")
    Call<DashBoardValue> getDashBoardCount_F(@Field("usercode") String usercode);

    @FormUrlEncoded
    @POST("getDashBoardCount_FR.php")
    Call<DashBoardValue> getDashBoardCount_FR(@Field("usercode") String usercode);

    /**
     * Parses into JobsModel, while the per-client job lists below parse into JobMasterModel.
     */
    @FormUrlEncoded
    @POST("getJobs.php")
    Call<JobsModel> getJobs(@Field("usercode") String usercode);

    /**
     * The per-client job lists send both usercode and client_code; getRecceSalesJobs in this group
     * calls getSalesJobs.php, so the script name, not the method name, decides which jobs come
     * back.
     */
    @FormUrlEncoded
    @POST("getFabricJobs.php")
    Call<JobMasterModel> getFabricJobs(@Field("usercode") String usercode,
                                       @Field("client_code") String client_code);

    @FormUrlEncoded
    @POST("getRecceJobs.php")
    Call<JobMasterModel> getRecceJobs(@Field("usercode") String usercode,
                                      @Field("client_code") String client_code);

    @FormUrlEncoded
    @POST("getReceeRevisitJobs.php")
    Call<JobMasterModel> getReceeRevisitJobs(@Field("usercode") String usercode,
                                             @Field("client_code") String client_code);

    @FormUrlEncoded
    @POST("getSalesJobs.php")
    Call<JobMasterModel> getRecceSalesJobs(@Field("usercode") String usercode,
                                           @Field("client_code") String client_code);

    /**
     * This call and getJobDetails share RecceRevisitJobDetailsModel; getJobDetails adds
     * JOB_DETAILS_ID to narrow the request to one detail row.
     */
    @FormUrlEncoded
    @POST("getRecceRevisitJobDetails.php")
    Call<RecceRevisitJobDetailsModel> getRecceRevisitJobDetails(@Field("usercode") String usercode,
                                                                @Field("JOB_SUB_ID") String JOB_SUB_ID);

    @FormUrlEncoded
    @POST("getJobDetails.php")
    Call<RecceRevisitJobDetailsModel> getJobDetails(@Field("usercode") String usercode,
                                                    @Field("JOB_SUB_ID") String JOB_SUB_ID,
                                                    @Field("JOB_DETAILS_ID") String JOB_DETAILS_ID);

    /**
     * The filter variants send usercode, client_code and town, and return the same JobMasterModel
     * as the unfiltered lists.
     */
    @FormUrlEncoded
    @POST("getSalesJobsFilter.php")
    Call<JobMasterModel> getSalesJobsFilter(@Field("usercode") String usercode,
                                            @Field("client_code") String client_code,
                                            @Field("town") String town);

    /**
     * Unlike the other scripts, this one takes a lowercase job_sub_id key and sends no usercode.
     */
    @FormUrlEncoded
    @POST("getSalesJobDetails.php")
    Call<JobModels> getSalesJobDetails(@Field("job_sub_id") String job_sub_id);

    /**
     * The status goes under the key CURRENT_STATUS here, whereas updateStatus uses STATUS, so the
     * two scripts cannot share one field name.
     */
    @FormUrlEncoded
    @POST("submitJob.php")
    Call<SuccessMessage> SubmitJobs(@Field("USER_CODE") String USER_CODE,
                                    @Field("JOB_SUB_ID") String JOB_SUB_ID,
                                    @Field("LATITUDE") String LATITUDE,
                                    @Field("LONGITUDE") String LONGITUDE,
                                    @Field("JOB_ADDR") String JOB_ADDR,
                                    @Field("CURRENT_STATUS") String CURRENT_STATUS);

    /**
     * Sends only user, job and status, with no location or address, unlike SubmitJobs.
     */
    @FormUrlEncoded
    @POST("SubmitFJobs.php")
    Call<SuccessMessage> SubmitFJobs(@Field("USER_CODE") String USER_CODE,
                                     @Field("JOB_SUB_ID") String JOB_SUB_ID,
                                     @Field("CURRENT_STATUS") String CURRENT_STATUS);

    @FormUrlEncoded
    @POST("getRecceRevisitFilter.php")
    Call<JobMasterModel> getRecceRevisitFilter(@Field("usercode") String usercode,
                                               @Field("client_code") String client_code,
                                               @Field("town") String town);

    @FormUrlEncoded
    @POST("profile.php")
    Call<ProfileModel> profile(@Field("usercode") String usercode);

    /**
     * One call changes a single profile field: field_to_update names it, data holds the new value
     * and old_pass goes along each time; with a null old_pass Retrofit drops that key from the
     * body.
     */
    @FormUrlEncoded
    @POST("updateprofile.php")
    Call<SuccessMessage> updateprofile(@Field("usercode") String usercode,
                                       @Field("field_to_update") String field_to_update,
                                       @Field("data") String data, @Field("old_pass") String old_pass);

    /**
     * A bare GET with no parameters; insertJobMaster takes JOB_ID from its caller, and nothing in
     * this interface links the two calls.
     */
    @GET("getLatestId.php")
    Call<LatestIDModel> getLatestID();

    @FormUrlEncoded
    @POST("insertJobMaster.php")
    Call<SuccessMessage> insertJobMaster(@Field("USER_CODE") String USER_CODE,
                                         @Field("STORE") String STORE,
                                         @Field("JOB_ADDR") String JOB_ADDR,
                                         @Field("CONTACT_NO") String CONTACT_NO,
                                         @Field("LATITUDE") String LATITUDE,
                                         @Field("LONGITUDE") String LONGITUDE,
                                         @Field("JOB_ID") String JOB_ID);

    @FormUrlEncoded
    @POST("updateStatus.php")
    Call<SuccessMessage> updateStatus(@Field("JOB_SUB_ID") String JOB_SUB_ID,
                                      @Field("STATUS") String STATUS);

    /**
     * Form keys here are PRODUCT_CATEGORY, PRODUCT_SUBCATEGORY and PRODUCT_NAME, whereas
     * SalesJobDetails uses PROD_CATEGORY, PROD_SUBCATEGORY and PRODUCT, so any copy between the
     * two that matches by name misses these keys.
     */
    @FormUrlEncoded
    @POST("insertJobDetails.php")
    Call<SuccessMessage> insertJobDetails(@Field("JOB_SUB_ID") String JOB_SUB_ID,
                                          @Field("PRODUCT_CATEGORY") String PRODUCT_CATEGORY,
                                          @Field("PRODUCT_SUBCATEGORY") String PRODUCT_SUBCATEGORY,
                                          @Field("PRODUCT_NAME") String PRODUCT_NAME,
                                          @Field("WIDTH") String WIDTH,
                                          @Field("HEIGHT") String HEIGHT,
                                          @Field("MEASURE_TYPE") String MEASURE_TYPE,
                                          @Field("MEASURE_TYPE1") String MEASURE_TYPE1,
                                          @Field("NO_QTY") String NO_QTY,
                                          @Field("RECCE_CERT") String RECCE_CERT,
                                          @Field("STATUS") String STATUS,
                                          @Field("REMARKS") String REMARKS,
                                          @Field("LATITUDE") String LATITUDE,
                                          @Field("LONGITUDE") String LONGITUDE,
                                          @Field("USER_CODE") String USER_CODE
    );

    /**
     * Shares the keys of insertJobDetails up to REMARKS, then sends CREATED_BY in place of
     * LATITUDE, LONGITUDE and USER_CODE.
     */
    @FormUrlEncoded
    @POST("insertNewRecceJobDetails.php")
    Call<SuccessMessage> insertNewRecceJobDetails(@Field("JOB_SUB_ID") String JOB_SUB_ID,
                                                  @Field("PRODUCT_CATEGORY") String PRODUCT_CATEGORY,
                                                  @Field("PRODUCT_SUBCATEGORY") String PRODUCT_SUBCATEGORY,
                                                  @Field("PRODUCT_NAME") String PRODUCT_NAME,
                                                  @Field("WIDTH") String WIDTH,
                                                  @Field("HEIGHT") String HEIGHT,
                                                  @Field("MEASURE_TYPE") String MEASURE_TYPE,
                                                  @Field("MEASURE_TYPE1") String MEASURE_TYPE1,
                                                  @Field("NO_QTY") String NO_QTY,
                                                  @Field("RECCE_CERT") String RECCE_CERT,
                                                  @Field("STATUS") String STATUS,
                                                  @Field("REMARKS") String REMARKS,
                                                  @Field("CREATED_BY") String CREATED_BY
    );

    /**
     * The recce and fabric image inserts send the same three keys and differ only in script path.
     */
    @FormUrlEncoded
    @POST("insertRecceImage.php")
    Call<SuccessMessage> insertRecceImage(@Field("JOB_SUB_ID") String JOB_SUB_ID,
                                    @Field("JOB_DETAILS_ID") String JOB_DETAILS_ID,
                                    @Field("img") String img);

    /**
     * The reply is parsed into SuccessMessage, the same type the write calls use, so whatever this
     * script returns must fit that model.
     */
    @FormUrlEncoded
    @POST("getRecceImage.php")
    Call<SuccessMessage> getRecceImage(@Field("JOB_SUB_ID") String JOB_SUB_ID);


    @FormUrlEncoded
    @POST("insertFabricImage.php")
    Call<SuccessMessage> insertFabricImage(@Field("JOB_SUB_ID") String JOB_SUB_ID,
                                           @Field("JOB_DETAILS_ID") String JOB_DETAILS_ID,
                                           @Field("img") String img);


    /**
     * Identifies the image to delete by IMG_PATH together with both job keys; IMG_PATH is also the
     * name of the SalesJobDetails field.
     */
    @FormUrlEncoded
    @POST("deleteImages.php")
    Call<SuccessMessage> deleteImages(@Field("IMG_PATH") String IMG_PATH,
                                      @Field("JOB_SUB_ID") String JOB_SUB_ID,
                                      @Field("JOB_DETAILS_ID") String JOB_DETAILS_ID);

    /**
     * The three submitted-job lists take only usercode and all parse into JobMasterModel.
     */
    @FormUrlEncoded
    @POST("getSubmittedJobs.php")
    Call<JobMasterModel> getSubmittedJobs(@Field("usercode") String usercode);

    @FormUrlEncoded
    @POST("getSubmittedF.php")
    Call<JobMasterModel> getSubmittedF(@Field("usercode") String usercode);

    @FormUrlEncoded
    @POST("getSubmittedRecceeJob.php")
    Call<JobMasterModel> getSubmittedRecceeJob(@Field("usercode") String usercode);

    /**
     * Calls the script JobDetailsModel.php, and the store_id argument travels under the key ID.
     */
    @FormUrlEncoded
    @POST("JobDetailsModel.php")
    Call<JobDetailsModel> getSubmittedJobDetails(@Field("ID") String store_id);

    @FormUrlEncoded
    @POST("getForms.php")
    Call<JobDetailsModel> getForms(@Field("ID") String store_id);

    /**
     * Sends both the form's ID and its JOB_SUB_ID.
     */
    @FormUrlEncoded
    @POST("deleteForm.php")
    Call<SuccessMessage> deleteForm(@Field("ID") String store_id,
                                    @Field("JOB_SUB_ID") String JOB_SUB_ID
    );


    /**
     * getSubJobDetails parses into JobSubmittedModel, while the F variant and getProductsDetails
     * both parse into ProductF_Model for the same single ID key.
     */
    @FormUrlEncoded
    @POST("getSubJobDetails.php")
    Call<JobSubmittedModel> getSubJobDetails(@Field("ID") String store_id);

    @FormUrlEncoded
    @POST("getSubJobDetailsF.php")
    Call<ProductF_Model> getSubJobDetailsF(@Field("ID") String store_id);

    @FormUrlEncoded
    @POST("getProductsDetails.php")
    Call<ProductF_Model> getProductsDetails(@Field("ID") String ID);

    /**
     * Uses the singular key REMARK, unlike the REMARKS key of the job detail scripts.
     */
    @FormUrlEncoded
    @POST("updateFabricJob.php")
    Call<SuccessMessage> updateFabricJob(@Field("ID") String ID,
                                         @Field("JOB_SUB_ID") String JOB_SUB_ID,
                                         @Field("QTY") String QTY,
                                         @Field("REMARK") String REMARK,
                                         @Field("FABRIC_CERT") String FABRIC_CERT);

    /**
     * Identifies the row by ID alone and sends no JOB_SUB_ID or RECCE_CERT; the certificate is
     * changed separately through updateRecceCert.
     */
    @FormUrlEncoded
    @POST("updateJobDetails.php")
    Call<SuccessMessage> updateJobDetails(@Field("ID") String ID,
                                          @Field("PRODUCT_CATEGORY") String PRODUCT_CATEGORY,
                                          @Field("PRODUCT_SUBCATEGORY") String PRODUCT_SUBCATEGORY,
                                          @Field("PRODUCT_NAME") String PRODUCT_NAME,
                                          @Field("WIDTH") String WIDTH,
                                          @Field("HEIGHT") String HEIGHT,
                                          @Field("MEASURE_TYPE") String MEASURE_TYPE,
                                          @Field("MEASURE_TYPE1") String MEASURE_TYPE1,
                                          @Field("NO_QTY") String NO_QTY,
                                          @Field("STATUS") String STATUS,
                                          @Field("REMARKS") String REMARKS);

    @FormUrlEncoded
    @POST("updateRecceCert.php")
    Call<SuccessMessage> updateRecceCert(@Field("JOB_SUB_ID") String JOB_SUB_ID,
                                         @Field("RECCE_CERT") String RECCE_CERT);


    /**
     * The category, subcategory and product master lists are plain GETs with no parameters.
     */
    @GET("getSubCategory.php")
    Call<SubCatModel> getSub_cat();

    @GET("getCategory.php")
    Call<Pro_cat_model> getPro_Cat();

    @GET("getProductMaster.php")
    Call<Product_model> getProductMaster();

    /**
     * Selects the downloadable forms by rolecode rather than by usercode.
     */
    @FormUrlEncoded
    @POST("getDownloadForms.php")
    Call<ClientFormsDownload> getDownloadForms(@Field("rolecode") String rolecode);

    /**
     * The image travels as one form field string; form encoding percent-escapes characters outside
     * the unreserved set, so the request body can be noticeably larger than the string itself.
     */
    @FormUrlEncoded
    @POST("imagePush.php")
    Call<SuccessMessage> uploadReeceImage(@Field("ID") String ID,
                                          @Field("IMAGE_NAME") String IMAGE_NAME,
                                          @Field("ENCODED_IMAGE") String ENCODED_IMAGE,
                                          @Field("SOURCE") String SOURCE);

    /**
     * Matches uploadReeceImage key for key and differs only in script path.
     */
    @FormUrlEncoded
    @POST("imagePushF.php")
    Call<SuccessMessage> uploadFabricImage(@Field("ID") String ID,
                                           @Field("IMAGE_NAME") String IMAGE_NAME,
                                           @Field("ENCODED_IMAGE") String ENCODED_IMAGE,
                                           @Field("SOURCE") String SOURCE);

}
