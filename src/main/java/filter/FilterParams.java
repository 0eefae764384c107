package filter;

import com.solralio.partnersapp.app.api.response.FilterData;
import com.solralio.partnersapp.app.api.response.Slot;

import java.io.Serializable;
import java.util.List;

/**
 * What the deal filter screen chose, read by the deal list to build its request. Serializable
 * because it travels between the two in Intents, with the option lists already loaded.
 * <p>
 * The screen and the list name several values differently (startDate / dateFrom, imei / IMEINo,
 * pincode / pinCode, brandName / brand, sortOrder / dateOrderBy, assignedAgent / agentAssigned);
 * both names reach the same field.
 */
public class FilterParams implements Serializable {

    /**
     * Serialization succeeds only if these lists and their FilterData and Slot items are
     * Serializable too.
     */
    private List<FilterData> categories;
    private List<FilterData> cities;
    private List<Slot> slots;
    private String category;
    private String city;
    /**
     * Integer, so it can stay null where an int would read 0.
     */
    private Integer slotId;
    /**
     * Spinner positions of the chosen options; -1 when the "select" entry was chosen.
     */
    private int categoryPosition;
    /**
     * On a new object every position reads 0, not -1, until a setter runs.
     */
    private int cityPosition;
    private int slotPosition;
    private String serviceNo;
    private String mobileNo;
    private String pincode;
    private String dealerName;
    private String brandName;
    private String imei;
    /**
     * Dates as dd-MM-yyyy text, as the screen shows them.
     */
    private String startDate;
    /**
     * Same format as startDate. The order of the two dates is not checked.
     */
    private String endDate;
    /**
     * 1 or 2, for the two date orders of the screen; null when none was chosen.
     */
    private Integer sortOrder;
    /**
     * 0, 1 or 2, for the three agent choices of the screen; null when none was chosen.
     */
    private Integer assignedAgent;

    public List<FilterData> getCategories() {
        return categories;
    }

    public void setCategories(List<FilterData> categories) {
        this.categories = categories;
    }

    public List<FilterData> getCities() {
        return cities;
    }

    public void setCities(List<FilterData> cities) {
        this.cities = cities;
    }

    public List<Slot> getSlots() {
        return slots;
    }

    public void setSlots(List<Slot> slots) {
        this.slots = slots;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public Integer getSlotId() {
        return slotId;
    }

    public void setSlotId(Integer slotId) {
        this.slotId = slotId;
    }

    public int getCategoryPosition() {
        return categoryPosition;
    }

    public void setCategoryPosition(int categoryPosition) {
        this.categoryPosition = categoryPosition;
    }

    public int getCityPosition() {
        return cityPosition;
    }

    public void setCityPosition(int cityPosition) {
        this.cityPosition = cityPosition;
    }

    public int getSlotPosition() {
        return slotPosition;
    }

    public void setSlotPosition(int slotPosition) {
        this.slotPosition = slotPosition;
    }

    public String getServiceNo() {
        return serviceNo;
    }

    public void setServiceNo(String serviceNo) {
        this.serviceNo = serviceNo;
    }

    public String getMobileNo() {
        return mobileNo;
    }

    public void setMobileNo(String mobileNo) {
        this.mobileNo = mobileNo;
    }

    public String getPincode() {
        return pincode;
    }

    /**
     * Alias of getPincode, for the list's name.
     */
    public String getPinCode() {
        return pincode;
    }

    public void setPincode(String pincode) {
        this.pincode = pincode;
    }

    public String getDealerName() {
        return dealerName;
    }

    public void setDealerName(String dealerName) {
        this.dealerName = dealerName;
    }

    public String getBrandName() {
        return brandName;
    }

    /**
     * Alias of getBrandName.
     */
    public String getBrand() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    /**
     * The only getter for imei. The list reads it by this name, while the screen writes it through
     * setImei.
     */
    public String getIMEINo() {
        return imei;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getDateFrom() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    /**
     * Both setters write startDate, so the one called last wins.
     */
    public void setDateFrom(String dateFrom) {
        this.startDate = dateFrom;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getDateTo() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    /**
     * Like setDateFrom, this overwrites whatever setEndDate stored.
     */
    public void setDateTo(String dateTo) {
        this.endDate = dateTo;
    }

    public Integer getSortOrder() {
        return sortOrder;
    }

    /**
     * A getter-only alias; sortOrder is written only through setSortOrder.
     */
    public Integer getDateOrderBy() {
        return sortOrder;
    }

    public void setSortOrder(Integer sortOrder) {
        this.sortOrder = sortOrder;
    }

    public Integer getAssignedAgent() {
        return assignedAgent;
    }

    /**
     * Alias of getAssignedAgent, with no setter of its own.
     */
    public Integer getAgentAssigned() {
        return assignedAgent;
    }

    public void setAssignedAgent(Integer assignedAgent) {
        this.assignedAgent = assignedAgent;
    }
}
