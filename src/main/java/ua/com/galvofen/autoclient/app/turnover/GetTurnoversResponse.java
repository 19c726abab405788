/*
 * Wraps the turnovers list of a JSON response, and JSON fields other than turnovers are skipped
 * while reading.
 */
package ua.com.galvofen.autoclient.app.turnover;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class GetTurnoversResponse {
    private List<Turnover> turnovers;

    public List<Turnover> getTurnovers() {
        return turnovers;
    }
}
