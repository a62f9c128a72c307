/*
 * Holds an int id and state, of which only state can be read and written; StudentConsultModel
 * fills state through setState and prints both through toString.
 */
package chat.model;

import java.io.Serializable;

public class CommonStateModel extends BaseModel implements Serializable {
    private int id, state;
    public int getState() {
        return state;
    }

    @Override
    public String toString() {
        return "CommonStateModel{" +
                "id=" + id +
                ", state=" + state +
                '}';
    }

    public void setState(int state) {
        this.state = state;
    }
}
