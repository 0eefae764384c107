/*
 * A serializable holder for search and filter criteria, with paging, sort order and quantity,
 * exposed only through plain getters and setters that neither validate nor convert values. The
 * boxed Integer fields (cityId, typeId, maxPrice) stay null until they are set, so null means "no
 * value". The int fields (pageIndex, sortOrder, quantity) start at 0 instead. Java serialization
 * writes the lists along with their elements, so Slot and FilterData objects must themselves be
 * serializable, or writing the object fails.
 */
package api.filter;

import com.solralio.partnersapp.app.api.response.FilterData;
import com.solralio.partnersapp.app.api.response.Slot;

import java.io.Serializable;
import java.util.List;

public class FilterParams implements Serializable {
    /**
     * Starts at 0 when never set, so a fresh instance asks for the first page under a zero-based
     * index.
     */
    private int pageIndex;
    /**
     * setSlots stores the caller's list by reference without copying it, so later changes the
     * caller makes to that list show up here; the same holds for filters and slotFilters.
     */
    private List<Slot> slots;
    private List<FilterData> filters;
    /**
     * Kept apart from filters even though both hold FilterData; no method moves entries between
     * the two lists.
     */
    private List<FilterData> slotFilters;
    private String model;
    private String color;
    private String brand;
    /**
     * cityId and city are set independently, and no setter keeps one consistent with the other.
     */
    private Integer cityId;
    private String network;
    private String condition;
    private String warranty;
    private String variant;
    private String timeRange;
    /**
     * Boxed so that null can mean "not chosen", unlike the int fields below, which cannot tell 0
     * apart from unset.
     */
    private Integer typeId, maxPrice;
    private int sortOrder, quantity;
    private String storage;
    private String city;

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public void setNetwork(String network) {
        this.network = network;
    }

    public void setCondition(String condition) {
        this.condition = condition;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setTimeRange(String timeRange) {
        this.timeRange = timeRange;
    }

    public void setWarranty(String warranty) {
        this.warranty = warranty;
    }

    public void setMaxPrice(Integer maxPrice) {
        this.maxPrice = maxPrice;
    }

    public void setVariant(String variant) {
        this.variant = variant;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public void setTypeId(Integer typeId) {
        this.typeId = typeId;
    }

    public void setSlots(List<Slot> slots) {
        this.slots = slots;
    }

    public void setSortOrder(int sortOrder) {
        this.sortOrder = sortOrder;
    }

    public void setCityId(Integer cityId) {
        this.cityId = cityId;
    }

    public Integer getCityId() {
        return cityId;
    }

    public String getColor() {
        return color;
    }

    public String getStorage() {
        return storage;
    }

    public List<FilterData> getSlotFilters() {
        return slotFilters;
    }

    public int getQuantity() {
        return quantity;
    }

    public String getCity() {
        return city;
    }

    public List<FilterData> getFilters() {
        return filters;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public String getNetwork() {
        return network;
    }

    public String getCondition() {
        return condition;
    }

    public String getModel() {
        return model;
    }

    public String getTimeRange() {
        return timeRange;
    }

    public String getWarranty() {
        return warranty;
    }

    public Integer getMaxPrice() {
        return maxPrice;
    }

    public String getVariant() {
        return variant;
    }

    public String getBrand() {
        return brand;
    }

    public Integer getTypeId() {
        return typeId;
    }

    public List<Slot> getSlots() {
        return slots;
    }

    public int getSortOrder() {
        return sortOrder;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setStorage(String storage) {
        this.storage = storage;
    }

    public void setSlotFilters(List<FilterData> slotFilters) {
        this.slotFilters = slotFilters;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setFilters(List<FilterData> filters) {
        this.filters = filters;
    }
}
