/*
 * A summary of a graded homework: name, question counts, answer time, scores, ranking, difficulty,
 * paper code and the answer card list. parseResult copies the JSON fields, derives scoreRate as a
 * whole-number percentage string from totalScore and paperScore, and then parses studentAnswerInfo
 * with AnswerCardItem.parseList.
 */
package com.bradaria.course.entity;

import java.util.List;

import org.json.JSONObject;

import com.bradaria.core.utils.DensityUtils;
import com.bradaria.course.newExamlibrary.AnswerCardItem;

public class NewHomeworkResultEntity {
    private  String homeworkName;//作业名称
    private  int correctQuestionCount;//正确题目数量
    private int totalQuestionCount;//题目数量总数
    private int answerTime;//答题时间
    private  double  totalScore;//得分
    private double paperScore;//总分
    private String scoreRate;//得分率
    private String ranking;//排名
    private String paperDifficulty;//试卷难度
    /**
     * toString prints every field except paperCode.
     */
    private String paperCode;//试卷代码
    private List<AnswerCardItem> studentAnswerInfo;//答题结果

    public void setHomeworkName(String homeworkName) {
        this.homeworkName = homeworkName;
    }

    public void setPaperCode(String paperCode) {
        this.paperCode = paperCode;
    }

    public String getPaperCode() {
        return paperCode;
    }

    public String getPaperDifficulty() {
        return paperDifficulty;
    }

    public double getPaperScore() {
        return paperScore;
    }

    public String getRanking() {
        return ranking;
    }

    public String getScoreRate() {
        return scoreRate;
    }

    public List<AnswerCardItem> getStudentAnswerInfo() {
        return studentAnswerInfo;
    }

    public double getTotalScore() {
        return totalScore;
    }

    @Override
    public String toString() {
        return "NewHomeworkResultEntity{" +
                "homeworkName='" + homeworkName + '\'' +
                ", correctQuestionCount=" + correctQuestionCount +
                ", totalQuestionCount=" + totalQuestionCount +
                ", anserTime=" + answerTime +
                ", totalScore=" + totalScore +
                ", paperScore=" + paperScore +
                ", scoreRate='" + scoreRate + '\'' +
                ", ranking='" + ranking + '\'' +
                ", paperDifficulty='" + paperDifficulty + '\'' +
                ", studentAnswerInfo=" + studentAnswerInfo +
                '}';
    }

    public int getAnswerTime() {
        return answerTime;
    }

    public String getHomeworkName() {
        return homeworkName;
    }

    public void setTotalQuestionCount(int totalQuestionCount) {
        this.totalQuestionCount = totalQuestionCount;
    }

    public void setRanking(String ranking) {
        this.ranking = ranking;
    }

    public void setScoreRate(String scoreRate) {
        this.scoreRate = scoreRate;
    }

    public void setAnswerTime(int anserTime) {
        this.answerTime = anserTime;
    }

    public void setCorrectQuestionCount(int correctQuestionCount) {
        this.correctQuestionCount = correctQuestionCount;
    }

    public void setPaperDifficulty(String paperDifficulty) {
        this.paperDifficulty = paperDifficulty;
    }

    /**
     * Takes a boxed Double, so passing null throws NullPointerException when it is unboxed.
     * parseResult passes optDouble's primitive, which is autoboxed and is never null.
     */
    public void setTotalScore(Double totalScore) {
        this.totalScore = totalScore;
    }

    public void setPaperScore(double paperScore) {
        this.paperScore = paperScore;
    }

    public void setStudentAnswerInfo(List<AnswerCardItem> studentAnswerInfo) {
        this.studentAnswerInfo = studentAnswerInfo;
    }

    public static NewHomeworkResultEntity parseResult(JSONObject object){
        NewHomeworkResultEntity entity = new NewHomeworkResultEntity();
        if (object == null){return entity;}
        // The name is read from the JSON key name, not from homeworkName.
        entity.setHomeworkName(object.optString("name"));
        entity.setCorrectQuestionCount(object.optInt("correctQuestionCount"));
        entity.setTotalQuestionCount(object.optInt("totalQuestionCount"));
        entity.setAnswerTime(object.optInt("answerTime"));
        entity.setTotalScore(object.optDouble("totalScore"));
        entity.setPaperScore(object.optDouble("paperScore"));
        entity.setRanking(object.optString("ranking"));//排名
        entity.setPaperDifficulty(object.optString("paperDifficulty"));
        entity.setPaperCode(object.optString("paperCode"));//试卷代码
        // A zero totalScore or zero paperScore gives "0" and avoids dividing by zero. A missing
        // score is NaN rather than 0, so it passes this test and goes to the else branch.
        if(entity.getPaperScore()==0 || entity.getTotalScore()==0){
            entity.setScoreRate("0");
        }else{
            // Float division, times 100, truncated toward zero. For example, 45 of 60 gives 0.75 *
            // 100 = 75, and 59.5 of 100 gives 59, not 60. A NaN result casts to 0.
            int rate =  (int)((float)entity.getTotalScore()/(float)entity.getPaperScore()*100);
            // The whole-number rate is widened to double and stored as the string that
            // DensityUtils.formatNumber produces.
            entity.setScoreRate(DensityUtils.formatNumber((double) rate));
        }//得分率
        entity.setStudentAnswerInfo(AnswerCardItem.parseList(object.optJSONArray("studentAnswerInfo")));
        return entity;
    }

}
