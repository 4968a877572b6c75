/*
 * Gson model for a reply holding a result string and a "departments" object; the getters return
 * the parsed fields, which stay null when a key is absent.
 */
package app.model;

import java.util.List;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DepartmentsResponse {
    @Expose
    @SerializedName("result")
    public String result;
    @Expose
    @SerializedName("departments")
    public DepartmentList departments;

    /**
     * Declares no fields, so Gson maps nothing from the departments object into it.
     */
    public class DepartmentList {
        // always throws NullPointerException
        public List<Object> getItems() {
            throw null;
        }
    }

    public DepartmentList getDepartments() {
        return departments;
    }

    public String getResult() {
        return result;
    }
}
