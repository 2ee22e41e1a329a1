/*
 * Runs once per second on the challenge's handler. While questionOver is false it calls tickTimer
 * and reposts itself only if that returns true. Once questionOver is set, it removes pending timer
 * callbacks and either moves to the next question or shows game over.
 */
package com.renvavan.learningrc5;

class ChallengeTicker implements Runnable {
    final Challenge_Mode challenge;

    ChallengeTicker(Challenge_Mode challenge) {
        this.challenge = challenge;
    }

    @Override
    public void run() {

        if(challenge.questionOver){

            if(challenge.answeredCorrectly){
                challenge.handler.removeCallbacks(challenge.timerTask);
                challenge.timerRunning=false;
                // Advances only while questions remain; a correct answer on question maxQuestions
                // ends the game instead of showing a further question.
                if(challenge.questionNumber < challenge.maxQuestions) {
                    challenge.questionNumber++;
                    challenge.showQuestion(challenge.questionNumber);
                    challenge.questionOver=false;
                    challenge.answeredCorrectly=false;
                }
                else{
                    challenge.handler.removeCallbacks(challenge.timerTask);
                    challenge.timerRunning=false;
                    challenge.showGameOver();
                }
            }
            else{
                // A question that ends without answeredCorrectly set ends the game at once.
                challenge.handler.removeCallbacks(challenge.timerTask);
                challenge.timerRunning=false;
                challenge.showGameOver();
            }
        }
        else{
            if (challenge.tickTimer())
                challenge.handler.postDelayed(this, 1000);
        }

    }
}
