/*
 * Maps a JSON object with a numeric id and a name for one server type.
 */
package com.raltetix.mlive.phone_number_registration.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TypeServers {
    /**
     * Left null, not 0, when "id_type_servers" is absent; check before unboxing.
     */
    @SerializedName("id_type_servers")
    @Expose
    private Integer idTypeServers;
    @SerializedName("type_servers_name")
    @Expose
    private String typeServersName;

    public Integer getIdTypeServers() {
        return idTypeServers;
    }

    public void setIdTypeServers(Integer idTypeServers) {
        this.idTypeServers = idTypeServers;
    }

    public String getTypeServersName() {
        return typeServersName;
    }

    public void setTypeServersName(String typeServersName) {
        this.typeServersName = typeServersName;
    }
}
