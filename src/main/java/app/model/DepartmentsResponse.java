package app.model;

import java.util.List;

import f.f.d.v.a;
import f.f.d.v.c;

public class DepartmentsResponse {
    private static String[] encodedStrings;
    @a
    @c("result")
    public String result;
    @a
    @c("departments")
    public DepartmentList departments;

    /**
     * A non-static inner class, so each instance needs an enclosing DepartmentsResponse.
     */
    public class DepartmentList {
        // always throws NullPointerException
        public List<Object> getItems() {
            throw null;
        }
    }

    /**
     * Returns null if departments was never assigned.
     */
    public DepartmentList getDepartments() {
        return departments;
    }

    public String getResult() {
        return result;
    }
}
