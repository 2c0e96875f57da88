/*
 * Keeps the signed-in user, practice and program lists in memory and saves each one as JSON
 * through PreferenceUtils. Each getter reads its value back from storage while the field is null.
 * setPrograms splits a server list into active and archived programs and rebuilds a map keyed by
 * master id and a map keyed by exercise name. getProgram and getExercise rebuild those maps from
 * the lists when they are null or empty. The progress request holder lives only in preferences and
 * is decoded anew on every read.
 */
package au.com.renvolix.phystrack.model.rest;

import au.com.renvolix.phystrack.model.Exercise;
import au.com.renvolix.phystrack.model.Practice;
import au.com.renvolix.phystrack.model.Program;
import au.com.renvolix.phystrack.model.ProgramProgressRequestHolder;
import au.com.renvolix.phystrack.model.User;
import au.com.renvolix.phystrack.utils.PreferenceUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TrackActiveDataManager {

    private static final String DATA_KEY_USER = "data_key_user";
    private static final String DATA_KEY_PRACTICE = "data_key_practice";
    private static final String DATA_KEY_MY_PROGRAM = "data_key_my_program";
    private static final String DATA_KEY_ARC_PROGRAM = "data_key_arc_program";
    private static final String DATA_KEY_PROGRAM_PROGRESS_REQUEST_HOLDER = "data_key_program_progress_request_holder";

    private static volatile TrackActiveDataManager sInstance;

    /**
     * Keyed by master id. It stays null until setPrograms or the first getProgram call.
     */
    private HashMap<String, Program> programHashMap;

    private User user;
    private Practice practice;
    private List<Program> myPrograms;
    private List<Program> arcPrograms;

    /**
     * Keyed by exact exercise name. It is final, so it is cleared and refilled rather than
     * replaced.
     */
    private final Map<String, Exercise> exerciseHashMap = new HashMap<>();

    public static TrackActiveDataManager getInstance() {
        if (sInstance == null) {
            synchronized (TrackActiveDataManager.class) {
                if (sInstance == null) {
                    sInstance = new TrackActiveDataManager();
                }
            }
        }
        return sInstance;
    }

    private TrackActiveDataManager() {

    }

    public Practice getPractice() {
        // If decoding gives null, the field stays null and the next call reads storage again.
        if (practice == null) {
            String data = PreferenceUtils.getString(DATA_KEY_PRACTICE);
            practice = new Gson().fromJson(data, Practice.class);
        }
        return practice;
    }

    public void setPractice(Practice practice) {
        this.practice = practice;
        PreferenceUtils.setString(DATA_KEY_PRACTICE, new Gson().toJson(practice));
    }

    /**
     * Only the in-memory lists are dropped; the saved JSON stays, so the next getter call reloads
     * it.
     */
    public void clearPrograms() {
        myPrograms = null;
        arcPrograms = null;
    }

    /**
     * Example: A with archive false and B with archive true give myPrograms [A], arcPrograms [B],
     * and a map holding both master ids; both lists are then saved.
     */
    public void setPrograms(List<Program> programs) {
        List<Program> myPrograms = new ArrayList<>();
        List<Program> arcPrograms = new ArrayList<>();
        programHashMap = new HashMap<>();
        exerciseHashMap.clear();
        for (Program p: programs) {
            if (p.getArchive()) {
                arcPrograms.add(p);
            } else {
                myPrograms.add(p);
            }

            // When two programs share a master id, the later one in the list replaces the earlier
            // one.
            programHashMap.put(p.getMasterId(), p);

            for (Exercise exercise: p.getExercises()) {
                // Here a later exercise with the same name replaces the earlier one.
                exerciseHashMap.put(exercise.getName(), exercise);
            }
        }

        setMyPrograms(myPrograms);
        setArcPrograms(arcPrograms);
    }

    public List<Program> getMyPrograms() {
        if (myPrograms == null) {
            String data = PreferenceUtils.getString(DATA_KEY_MY_PROGRAM);
            // A stored "" is treated as nothing saved: null is returned and nothing is cached.
            if ("".equals(data)) {
                return null;
            }
            Type listType = new TypeToken<List<Program>>() {}.getType();
            myPrograms = new Gson().fromJson(data, listType);
        }
        return myPrograms;
    }

    public void setMyPrograms(List<Program> myPrograms) {
        this.myPrograms = myPrograms;
        Type listType = new TypeToken<List<Program>>() {}.getType();
        // The explicit list type tells Gson the element type of the List<Program> it writes.
        PreferenceUtils.setString(DATA_KEY_MY_PROGRAM, new Gson().toJson(myPrograms, listType));
    }

    public List<Program> getArcPrograms() {
        if (arcPrograms == null) {
            String data = PreferenceUtils.getString(DATA_KEY_ARC_PROGRAM);
            if ("".equals(data)) {
                return null;
            }

            Type listType = new TypeToken<List<Program>>() {}.getType();
            arcPrograms = new Gson().fromJson(data, listType);
        }
        return arcPrograms;
    }

    public void setArcPrograms(List<Program> arcPrograms) {
        this.arcPrograms = arcPrograms;
        Type listType = new TypeToken<List<Program>>() {}.getType();
        PreferenceUtils.setString(DATA_KEY_ARC_PROGRAM, new Gson().toJson(arcPrograms, listType));
    }

    public User getUser() {
        if (user == null) {
            String userJson = PreferenceUtils.getString(DATA_KEY_USER);
            user = new Gson().fromJson(userJson, User.class);
        }
        return user;
    }

    public void setUser(User user) {
        this.user = user;
        PreferenceUtils.setString(DATA_KEY_USER, new Gson().toJson(user));
    }

    /**
     * Builds a new list on each call, active programs first and then archived ones. A missing list
     * adds nothing, so the result is never null.
     */
    public List<Program> getAllPrograms() {

        List<Program> allPrograms = new ArrayList<>();

        if (myPrograms == null) {
            myPrograms = getMyPrograms();
        }

        if (arcPrograms == null) {
            arcPrograms = getArcPrograms();
        }

        if (myPrograms != null) {
            for (Program p: myPrograms) {
                allPrograms.add(p);
            }
        }

        if (arcPrograms != null) {
            for (Program p: arcPrograms) {
                allPrograms.add(p);
            }
        }

        return allPrograms;
    }

    public Program getProgram(String id) {
        // The map is built only when null. Later setMyPrograms or setArcPrograms calls leave an
        // existing map unchanged.
        if (programHashMap == null) {

            programHashMap = new HashMap<>();

            if (myPrograms == null) {
                myPrograms = getMyPrograms();
            }

            if (arcPrograms == null) {
                arcPrograms = getArcPrograms();
            }

            if (myPrograms != null) {
                for (Program p: myPrograms) {
                    programHashMap.put(p.getMasterId(), p);
                }
            }

            if (arcPrograms != null) {
                // Archived programs are added after active ones, so on a shared master id the
                // archived program is kept.
                for (Program p: arcPrograms) {
                    programHashMap.put(p.getMasterId(), p);
                }
            }
        }

        // Gives null when no program has this master id.
        return programHashMap == null ? null : programHashMap.get(id);
    }

    /**
     * First takes the exact-name match from the map that spans all programs. If the active program
     * whose numeric id equals programId holds an exercise whose name matches while ignoring case,
     * that exercise wins. Example: for "Squat" with program 7 holding "squat", program 7's entry
     * is returned. Archived programs are never searched by id.
     */
    public Exercise getExercise(int programId, String name) {

        Exercise found = getExercise(name);

        // getMyPrograms loads the list from storage when the field is null, e.g. after
        // clearPrograms.
        if (getMyPrograms() != null) {
            Program foundProgram = null;
            // Uses the field that the getMyPrograms call above filled.
            for(Program p: myPrograms) {
                if (p.getId() == programId) {
                    foundProgram = p;
                    break;
                }
            }

            if (foundProgram != null && foundProgram.getExercises() != null) {

                for(Exercise ex: foundProgram.getExercises()) {
                    if (ex.getName().equalsIgnoreCase(name)) {
                        found = ex;
                        break;
                    }
                }
            }
        }

        return found;
    }

    public Exercise getExercise(String name) {

        // The map is rebuilt only when empty, so after setPrograms fills it the lists are not
        // scanned again.
        if (exerciseHashMap.isEmpty()){

            if (myPrograms == null) {
                myPrograms = getMyPrograms();
            }

            if (arcPrograms == null) {
                arcPrograms = getArcPrograms();
            }

            if (myPrograms != null) {
                for (Program p: myPrograms) {
                    for (Exercise ex: p.getExercises()) {
                        // Unlike setPrograms, the rebuild keeps the first exercise seen for a
                        // name, scanning active programs before archived ones.
                        if (exerciseHashMap.get(ex.getName()) != null) {
                            continue;
                        }
                        exerciseHashMap.put(ex.getName(), ex);
                    }
                }
            }

            if (arcPrograms != null) {
                for (Program p: arcPrograms) {
                    for (Exercise ex: p.getExercises()) {
                        if (exerciseHashMap.get(ex.getName()) != null) {
                            continue;
                        }
                        exerciseHashMap.put(ex.getName(), ex);
                    }
                }
            }
        }

        // The lookup is exact and case-sensitive; it gives null when the name is absent.
        return  exerciseHashMap.get(name);
    }

    public void clearProgramProgressRequestHolder() {
        // Stores "", which the getter below reads as no saved holder.
        PreferenceUtils.setString(DATA_KEY_PROGRAM_PROGRESS_REQUEST_HOLDER, "");
    }

    public void setProgramProgressRequestHolder(ProgramProgressRequestHolder requestHolder) {
        Type type = new TypeToken<ProgramProgressRequestHolder>() {}.getType();
        PreferenceUtils.setString(DATA_KEY_PROGRAM_PROGRESS_REQUEST_HOLDER, new Gson().toJson(requestHolder, type));
    }

    /**
     * Nothing is cached, so each call returns a new object, and changes to it last only after
     * setProgramProgressRequestHolder.
     */
    public ProgramProgressRequestHolder getProgramProgressRequestHolder() {

        String data = PreferenceUtils.getString(DATA_KEY_PROGRAM_PROGRESS_REQUEST_HOLDER);
        if ("".equals(data)) {
            return null;
        }

        Type listType = new TypeToken<ProgramProgressRequestHolder>() {}.getType();
        return new Gson().fromJson(data, listType);
    }
}
