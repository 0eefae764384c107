package filter;

import com.solralio.partnersapp.app.api.response.FilterData;

import java.io.Serializable;
import java.util.List;

/**
 * What the escalation filter screen chose: a status, a service number, a date range and a sort
 * order. Serializable because it travels back to the list in an Intent, together with the status
 * options already loaded so the screen can show them again without a request.
 */
public class EscalationFilter implements Serializable {

    /**
     * The loaded options travel with the choice, so the screen can refill its spinner without a
     * request.
     */
    private List<FilterData> statusList;
    private String status;
    /**
     * Spinner position of the chosen status; 0 is the "select" entry.
     */
    private int statusPosition;
    private String serviceNo;
    /**
     * Dates as the screen shows them, in its date pattern.
     */
    private String dateFrom;
    /**
     * Stored as text in the same pattern as dateFrom. The two are never compared here, so a range
     * that ends before it starts is kept as given.
     */
    private String dateTo;
    /**
     * 1 or 2, for the two sort choices of the screen; null when none was chosen.
     */
    private Integer sortOrder;

    public List<FilterData> getStatusList() {
        return statusList;
    }

    public void setStatusList(List<FilterData> statusList) {
        this.statusList = statusList;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * The getter and the setter have different names but reach the same field.
     */
    public int getSelectedStatusPosition() {
        return statusPosition;
    }

    public void setStatusPosition(int statusPosition) {
        this.statusPosition = statusPosition;
    }

    public String getServiceNo() {
        return serviceNo;
    }

    public void setServiceNo(String serviceNo) {
        this.serviceNo = serviceNo;
    }

    public String getDateFrom() {
        return dateFrom;
    }

    public void setDateFrom(String dateFrom) {
        this.dateFrom = dateFrom;
    }

    public String getDateTo() {
        return dateTo;
    }

    public void setDateTo(String dateTo) {
        this.dateTo = dateTo;
    }

    public Integer getSortOrder() {
        return sortOrder;
    }

    public void setSortOrder(Integer sortOrder) {
        this.sortOrder = sortOrder;
    }
}
